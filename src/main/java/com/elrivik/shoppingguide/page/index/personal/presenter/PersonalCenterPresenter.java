package com.elrivik.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心的presenter
 */
public interface PersonalCenterPresenter {

    /**
     * Sets up the tool grids and loads the page data for the first time.
     */
    void init();

    /**
     * Loads the page data again. Two calls in a row are fine: the later one replaces the earlier.
     */
    void refresh();
}
