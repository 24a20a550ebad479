package com.elrivik.shoppingguide.util.track.analytics;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * Local stand-in for the analytics service, which is not rebuilt here: it only logs the page
 * that was shown through LogUtil.
 */
public class AnalyticsHelper {

    public static void bindTracking(Context context, String pageName) {
        LogUtil.debug("AnalyticsHelper--page shown-->" + pageName);
    }
}
