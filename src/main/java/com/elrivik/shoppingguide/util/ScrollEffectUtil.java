package com.elrivik.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * 滑动时的渐变效果
 */
public class ScrollEffectUtil {

    // 渐变完成所需的滑动距离(dp)
    private static final int FADE_DISTANCE_DP = 120;

    /**
     * Fades the view out while the scroll position y goes from 0 to the fade distance and back
     * in when it returns. Nothing changes while y and oldY both lie past that distance.
     */
    public static void applyScrollFade(Context context, int y, int oldY, View view) {
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        if (y >= distance && oldY >= distance) {
            return;
        }
        float alpha = 1f - Math.min(Math.max(y, 0), distance) / distance;
        view.setAlpha(alpha);
    }
}
