package com.elrivik.shoppingguide.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages to the user. showMessage has no Context parameter, so the application context
 * is handed over once by the app side ({@link #init(Context)}); before that, messages are dropped.
 */
public class ProgressDialogUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Shows {@code message} as a short Toast, on the main looper whatever thread calls it. */
    public static void showMessage(final String message) {
        final Context context = appContext;
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
