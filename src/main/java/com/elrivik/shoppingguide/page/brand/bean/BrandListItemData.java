package com.elrivik.shoppingguide.page.brand.bean;

/**
 * One brand of a brand list page, as the API returns it.
 */
public class BrandListItemData {

    private String name;
    private String logo;
    private String label;
    private String discount;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLabel() {
        return label;
    }

    public String getDiscount() {
        return discount;
    }
}
