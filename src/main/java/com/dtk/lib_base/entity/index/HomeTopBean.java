/*
 * Holds the home page's top-bar data as read-only fields: a search hint, a sign-in flag with its
 * reminder text, and an unread-message count.
 */
package com.dtk.lib_base.entity.index;

/**
 * 首页顶部数据: 搜索推荐词, 签到状态与提示, 未读消息数
 */
public class HomeTopBean {
    private String search_hint;
    private int is_signed;
    private String sign_remind;
    private int unread_msg;

    public String getSearch_hint() {
        return search_hint;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public String getSign_remind() {
        return sign_remind;
    }

    public int getUnread_msg() {
        return unread_msg;
    }
}
