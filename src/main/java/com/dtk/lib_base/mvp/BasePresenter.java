package com.dtk.lib_base.mvp;

/**
 * Presenter of the simple pages (the posters). It extends MvpBasePresenter so that both can be
 * returned from BaseMvpFragment.createPresenter().
 */
public class BasePresenter<V> extends MvpBasePresenter<V> {

    public BasePresenter() {
    }
}
