/*
 * Drops pending requests with reset and loads the list by load type.
 */
package com.elrivik.shoppingguide.page.index.nine.presenter;

/**
 * 商品列表 presenter
 */
public interface GoodsListPresenter {
    /**
     * 首次加载前: 丢弃未完成的请求
     */
    void reset();

    void loadGoodsList(int loadType);
}
