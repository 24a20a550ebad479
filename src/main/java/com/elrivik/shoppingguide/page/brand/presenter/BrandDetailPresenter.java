package com.elrivik.shoppingguide.page.brand.presenter;

/**
 * Loads one brand with its goods. loadData takes the load type: 70001 pull to refresh, 70002
 * retry, 70004 first load.
 */
public interface BrandDetailPresenter {
    void prepare();

    void loadData(int loadType);

    void destroy();
}
