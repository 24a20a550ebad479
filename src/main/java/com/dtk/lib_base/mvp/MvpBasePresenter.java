package com.dtk.lib_base.mvp;

/**
 * Base of the MVP presenters. BaseMvpFragment attaches its fragment as the view after
 * createPresenter() and detaches it in onDestroyView, so getView() is null outside that span.
 */
public class MvpBasePresenter<V> {

    private V view;

    public MvpBasePresenter() {
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
