package com.elrivik.shoppingguide.util.track.analytics.event;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * Local stand-in for the event-tracking service, which is not rebuilt here: report() only logs
 * the event through LogUtil; buildEventRoute() builds the route string from its arguments.
 */
public class TrackReporter {

    public static void report(Context context, String type, String title, String source, String style, String extra) {
        LogUtil.debug("TrackReporter--" + type + "--" + title + "--" + source + "--" + style + "--" + extra);
    }

    /**
     * The route of a page or click: "source/title", or title alone when it starts a new route
     * (isRoot) or there is no source.
     */
    public static String buildEventRoute(boolean isRoot, String source, String title) {
        if (isRoot || source == null || source.isEmpty()) {
            return title;
        }
        return source + "/" + title;
    }
}
