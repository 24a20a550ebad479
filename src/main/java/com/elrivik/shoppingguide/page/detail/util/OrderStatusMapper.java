/*
 * Converts between status label strings and status codes in both directions using fixed switch
 * tables. toOrderStatusCode maps one of five recognised labels to its code. toOrderStatusText maps
 * a code back to display text, and its down flag affects only the HAS_LOSE_EFFICACY case.
 */
package com.elrivik.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * @desc : 根据返回的状态码和状态展示
 */
public class OrderStatusMapper {

    public static String toOrderStatusCode(String text) {
        // Null, empty and unrecognised input all return this initial value. A String switch
        // matches exactly, so labels that differ in case or spacing do not match.
        String code = "";
        if (TextUtils.isEmpty(text)) {
            return code;
        }
        switch (text) {
            case "\u5168\u90e8\u72b6\u6001":
                code = "ALL";
                break;
            case "\u5df2\u4ed8\u6b3e":
                code = "HAS_PAID";
                break;
            case "\u5df2\u7ed3\u7b97":
                code = "HAS_ACCOUNT";
                break;
            case "\u5df2\u5931\u6548":
                code = "HAS_LOSE_EFFICACY";
                break;
            case "\u5df2\u5230\u8d26":
                code = "HAS_ARRIVE";
                break;
        }
        return code;
    }

    public static String toOrderStatusText(String code, boolean down) {
        String text = "";
        if (TextUtils.isEmpty(code)) {
            return text;
        }
        switch (code) {
            case "ALL":
                text = "";
                break;
            case "HAS_PAID":
                text = "";
                break;
            case "HAS_ACCOUNT":
                text = "";
                break;
            case "HAS_LOSE_EFFICACY":
                text = down ? "--" : "";
                break;
            case "HAS_ARRIVE":
                text = "";
                break;
        }
        return text;
    }
}
