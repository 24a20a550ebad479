/*
 * Opens the settings screen by setting its layout in onCreate, and holds no other state or
 * behavior.
 */
package com.elrivik.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app365838.R;

/**
 * 个人中心设置页(个人中心的设置按钮打开)
 */
public class UserSettingNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_new);
    }
}
