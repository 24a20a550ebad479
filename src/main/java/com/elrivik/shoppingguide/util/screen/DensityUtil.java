package com.elrivik.shoppingguide.util.screen;

import android.content.res.Resources;

/**
 * Screen sizes from the system resources, so no Context is needed.
 */
public class DensityUtil {

    /** Height of a title bar, in dp, below the status bar. */
    private static final double TITLE_BAR_DP = 48.0;

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Status bar plus title bar: the height of a page's top area. */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + dp2px(TITLE_BAR_DP);
    }
}
