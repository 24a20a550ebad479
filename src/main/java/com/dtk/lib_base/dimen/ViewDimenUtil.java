/*
 * Converts dp to whole pixels by screen density, rounded to nearest: 10 dp at density 2.75 gives
 * 28.
 */
package com.dtk.lib_base.dimen;

import android.content.Context;

public class ViewDimenUtil {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
