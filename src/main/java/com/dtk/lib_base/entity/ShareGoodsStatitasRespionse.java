package com.dtk.lib_base.entity;

/**
 * Share statistics: shared goods, orders that came from them, saved share pictures, and the
 * commission of the orders that did not lapse (a decimal string such as "12.30").
 */
public class ShareGoodsStatitasRespionse {

    private int shareCount;
    private int orderCount;
    private int picCount;
    private String commission;

    public int getShareCount() {
        return shareCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPicCount() {
        return picCount;
    }

    public String getCommission() {
        return commission;
    }
}
