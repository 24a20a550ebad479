package com.dtk.lib_base.entity;

/**
 * Envelope of every API answer: {"code": 0, "msg": "...", "data": ...}; code 0 means success.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
