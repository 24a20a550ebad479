package com.elrivik.shoppingguide.page.personal.msg;

import android.support.v7.app.AppCompatActivity;

/**
 * 消息页 (由首页打开, 带 "intentBean" 事件路径)
 */
public class MessageActivity extends AppCompatActivity {
}
