/*
 * Mutable holder that ties a position index to one brand's detail info and one goods entry. The
 * getters return exactly what the setters stored; until set, the index is 0 and both references
 * are null.
 */
package com.elrivik.shoppingguide.page.brand.model;

import com.elrivik.shoppingguide.page.brand.bean.BrandDetailInfoJava;
import com.dtk.lib_base.entity.goods.NormGoodsBeanJava;

public class BrandDetailState {
    private int index;
    private BrandDetailInfoJava detailInfo;
    private NormGoodsBeanJava goodsInfo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BrandDetailInfoJava getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(BrandDetailInfoJava detailInfo) {
        this.detailInfo = detailInfo;
    }

    public NormGoodsBeanJava getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(NormGoodsBeanJava goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
