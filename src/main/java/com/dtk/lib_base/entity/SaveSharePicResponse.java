package com.dtk.lib_base.entity;

/**
 * Answer to saving a share picture: the id the server gave it and how many pictures it now keeps
 * for the same goods.
 */
public class SaveSharePicResponse {

    private int picId;
    private String goodsId;
    private int goodsPicCount;

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsPicCount() {
        return goodsPicCount;
    }
}
