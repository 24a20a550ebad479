// Stand-in for the Skeleton library (com.ethanhua:skeleton), which no registry serves here.
// Only what the app calls: Skeleton.bind(View) ... show() and SkeletonScreen.hide().
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
