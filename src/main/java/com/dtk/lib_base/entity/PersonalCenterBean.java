/*
 * Holds the personal center answer as read-only fields: the user profile, the sign-in state, the
 * point figures, and three lists of tool entries that share one item type.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 个人中心数据:用户信息、签到、积分和三组工具
 */
public class PersonalCenterBean {

    private UserInfo user;
    private SignInfo sign;
    private PointInfo point;
    /**
     * The three tool lists use the same ToolItem shape, so one item layout can show any of them.
     */
    private List<ToolItem> tk_tools;//淘宝客工具
    private List<ToolItem> activities;//活动
    private List<ToolItem> tools;//工具

    public UserInfo getUser() {
        return user;
    }

    public SignInfo getSign() {
        return sign;
    }

    public PointInfo getPoint() {
        return point;
    }

    /**
     * The getters hand out the stored lists themselves, not copies, so a caller's changes show in
     * this bean.
     */
    public List<ToolItem> getTk_tools() {
        return tk_tools;
    }

    public List<ToolItem> getActivities() {
        return activities;
    }

    public List<ToolItem> getTools() {
        return tools;
    }

    public static class UserInfo {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class SignInfo {
        private int is_signed;//1 今天已签到
        private String remind;

        public int getIs_signed() {
            return is_signed;
        }

        public String getRemind() {
            return remind;
        }
    }

    /**
     * Point figures are kept as strings, so callers get the text as sent and must parse it to
     * compute with it.
     */
    public static class PointInfo {
        private String num;
        private String estimate_this_month;
        private String estimate_last_month;

        public String getNum() {
            return num;
        }

        public String getEstimate_this_month() {
            return estimate_this_month;
        }

        public String getEstimate_last_month() {
            return estimate_last_month;
        }
    }

    public static class ToolItem {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
