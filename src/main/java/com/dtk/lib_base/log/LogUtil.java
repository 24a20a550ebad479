/*
 * Writes debug logs under one fixed tag; a null message is logged as "null".
 */
package com.dtk.lib_base.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
