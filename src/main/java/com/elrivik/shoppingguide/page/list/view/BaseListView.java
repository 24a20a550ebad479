package com.elrivik.shoppingguide.page.list.view;

/**
 * Loading states of a list page, driven by its presenter.
 */
public interface BaseListView {

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    /** Wires the retry button of the load status view to a reload. */
    void setRetryListener();
}
