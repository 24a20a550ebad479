package com.elrivik.shoppingguide.page.point;

import android.support.v7.app.AppCompatActivity;

/**
 * 签到页 (由首页打开, 带 "intentBean" 事件路径)
 */
public class SignInActivity extends AppCompatActivity {
}
