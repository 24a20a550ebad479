package com.elrivik.shoppingguide.user;

import android.content.Context;

/**
 * 登录服务的本地替身 (stand-in; the sign-in service is not rebuilt here): 用户登录状态只保存在本地
 * SharedPreferences 里 (文件 "user_info", 布尔值 "is_login"), 由登录服务或测试写入.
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
