package com.dtk.lib_base.entity.goods;

/**
 * One goods item of a list, as the API returns it.
 */
public class NormGoodsBeanJava {

    private String id;
    private String title;
    private String pic;
    private String price;
    private String original_price;
    private String coupon_value;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }
}
