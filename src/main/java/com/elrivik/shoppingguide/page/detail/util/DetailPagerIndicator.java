/*
 * Draws a row of dots for a ViewPager, one per page, and marks the current page by widening its
 * dot and giving it the selected background. The constructor reads the page count once from the
 * pager's adapter and appends the dots to the given container. onPageSelected then resizes and
 * restyles every dot. The constructor does not register itself as a listener, so the caller must
 * add this object to the pager for selections to show.
 */
package com.elrivik.shoppingguide.page.detail.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.util.screen.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 宝贝详情-图片轮播指示器
 */
public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout container;
    private int count;
    /**
     * Drawable resource ids used as dot backgrounds for ordinary pages and for the current page.
     */
    private int dotNormal, dotSelected;

    private List<View> dots = new ArrayList<>();

    public DetailPagerIndicator(Context context, ViewPager viewPager, LinearLayout container, int dotNormal, int dotSelected) {
        this.context = context;
        this.viewPager = viewPager;
        this.container = container;
        this.dotNormal = dotNormal;
        this.dotSelected = dotSelected;

        // The adapter must already be set. The count is taken once, so pages added or removed
        // later are not reflected in the dots.
        count = this.viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = DensityUtil.dp2px(2.5d);
            params.rightMargin = DensityUtil.dp2px(2.5d);

            // The first dot starts out selected at 15dp by 5dp. The others are 5dp squares, and
            // every dot has a 2.5dp margin on both sides.
            if (i == 0) {
                dot.setBackgroundResource(dotSelected);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(15.0);
            } else {
                dot.setBackgroundResource(dotNormal);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(5.0);
            }

            // Dots are appended without clearing the container, so a second indicator built on the
            // same container doubles the row.
            this.container.addView(dot, params);
            dots.add(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // position % count maps the page to a dot: with count 4, position 6 selects dot 2.
            // With count 0 the loop never runs, so the modulo is never evaluated.
            if (position % count == i) {
                // New params are built for every dot on each selection, so all dots are laid out
                // again each time, not just the two that changed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5d);
                params.rightMargin = DensityUtil.dp2px(2.5d);

                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(15.0);

                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(dotSelected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5d);
                params.rightMargin = DensityUtil.dp2px(2.5d);

                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(5.0);

                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(dotNormal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
