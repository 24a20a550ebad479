package com.dtk.lib_base.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes room for the status bar above a title bar that is drawn under it: when pad is true the
 * bar gets the status-bar height as extra top padding (and as extra height when its height is
 * fixed); when pad is false it stays as it is.
 */
public class StatusBarUtil {

    public static void adaptTitleBar(Activity activity, View bar, boolean pad) {
        if (!pad || bar == null) {
            return;
        }
        int height = getStatusBarHeight(activity);
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height,
                bar.getPaddingRight(), bar.getPaddingBottom());
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            bar.setLayoutParams(params);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
