package com.elrivik.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * The goods a share poster shows, as the API sends it (field names are the JSON names).
 */
public class GoodsShareBean implements Serializable {

    private String quan_price;
    private String original_price;
    private String price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private String title;
    /** End of the offer, in seconds since the epoch. */
    private long goods_end_time;

    public String getQuan_price() {
        return quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
