package com.elrivik.shoppingguide.user;

import android.content.Context;

/**
 * 用户登录状态: 保存在本地 SharedPreferences 里 (文件 "user_info", 布尔值 "is_login").
 * 登录服务本身不在这里, 登录页写入这个值.
 */
public class UserManager {
    private static final String PREFS_NAME = "user_info";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_LOGIN, false);
    }
}
