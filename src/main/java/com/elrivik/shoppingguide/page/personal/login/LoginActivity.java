/*
 * Declares the login page with no layout or behavior of its own, and callers open it with the
 * intent from createIntent.
 */
package com.elrivik.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 登录页 (登录服务不在这里重建, 只是一个可打开的页面)
 */
public class LoginActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
