package com.elrivik.shoppingguide.page.brand.presenter;

/**
 * Loads the brand page: its title, top image and one list page per tab.
 */
public interface BrandActivityPresenter {
    void loadData();
}
