/*
 * Holder for one piece of the brand page: an index, a title, a header tag, a footer link and the
 * list item data. Every field is a plain get/set pair with no checks, so null values pass through
 * unchanged; unset references stay null and the index starts at 0.
 */
package com.elrivik.shoppingguide.page.brand.model;

import com.elrivik.shoppingguide.page.brand.bean.BrandListItemData;

public class BrandPageState {
    private int index;
    private String title;
    /**
     * The header pairs a label with a value through BrandTagInfo, and the footer pairs a title
     * with a link through BrandLinkInfo.
     */
    private BrandTagInfo headerInfo;
    private BrandLinkInfo footerInfo;
    private BrandListItemData itemData;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BrandTagInfo getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(BrandTagInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    public BrandLinkInfo getFooterInfo() {
        return footerInfo;
    }

    public void setFooterInfo(BrandLinkInfo footerInfo) {
        this.footerInfo = footerInfo;
    }

    public BrandListItemData getItemData() {
        return itemData;
    }

    public void setItemData(BrandListItemData itemData) {
        this.itemData = itemData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
