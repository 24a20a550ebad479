// Stand-in for the Skeleton library (com.ethanhua:skeleton), which no registry serves here.
package com.ethanhua.skeleton;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * While shown, the bound view's place in its parent (same index, same layout params) is taken by
 * the inflated skeleton layout, optionally under a moving shimmer band; hide() puts the view back.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final int skeletonLayout;
    private final boolean shimmer;
    private final int shimmerDuration;
    private final int shimmerColor;
    private final int shimmerAngle;

    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        skeletonLayout = builder.skeletonLayout;
        shimmer = builder.shimmer;
        shimmerDuration = builder.shimmerDuration;
        shimmerColor = ContextCompat.getColor(builder.view.getContext(), builder.shimmerColor);
        shimmerAngle = builder.shimmerAngle;
    }

    private void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        View skeleton = LayoutInflater.from(actualView.getContext()).inflate(skeletonLayout, parent, false);
        if (shimmer) {
            ShimmerFrame frame = new ShimmerFrame(actualView.getContext(), shimmerColor, shimmerDuration, shimmerAngle);
            frame.addView(skeleton, skeleton.getLayoutParams());
            skeleton = frame;
        }
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams params = actualView.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(skeleton, index, params);
        skeletonView = skeleton;
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            ViewGroup.LayoutParams params = skeletonView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(actualView, index, params);
        }
        if (skeletonView instanceof ShimmerFrame) {
            ((ShimmerFrame) skeletonView).stop();
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int skeletonLayout;
        private boolean shimmer = true;
        private int shimmerDuration = 1000;
        private int shimmerColor = android.R.color.white;
        private int shimmerAngle = 20;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            this.skeletonLayout = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.shimmerDuration = shimmerDuration;
            return this;
        }

        public Builder color(int shimmerColor) {
            this.shimmerColor = shimmerColor;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
