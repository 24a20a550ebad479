package com.elrivik.shoppingguide.page.brand.presenter;

/**
 * Loads the brands of one brand list page. loadData takes the load type: 70001 pull to refresh,
 * 70002 retry, 70004 first load.
 */
public interface BrandPickPresenter {
    void prepare();

    void loadData(int loadType);

    void destroy();
}
