package com.dtk.lib_base.entity.goods;

/**
 * One goods item of a list, as the API returns it.
 */
public class NormGoodsBeanJava {

    private String title;
    private String pic;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
