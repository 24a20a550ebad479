package com.elrivik.shoppingguide.common.push;

/**
 * 推送服务的本地替身 (stand-in; the push service is not rebuilt here): 只保存推送状态, 首页销毁时重置为 "-1".
 */
public class PushManager {
    private static String state = "-1";

    public static void setState(String newState) {
        state = newState;
    }
}
