package com.elrivik.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBeanJava;

import java.util.List;

/**
 * A brand with its description and goods, as the API returns it.
 */
public class BrandDetailInfoJava {

    private String name;
    private String desc;
    private List<NormGoodsBeanJava> goods;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<NormGoodsBeanJava> getGoods() {
        return goods;
    }
}
