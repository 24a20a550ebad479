package com.elrivik.shoppingguide.common.push;

/**
 * 推送状态: 首页销毁时重置为 "-1".
 */
public class PushManager {
    private static String state = "-1";

    public static void setState(String newState) {
        state = newState;
    }
}
