/*
 * Ties a presenter's view to the fragment's view lifetime: the presenter is created and attached
 * in onCreateView and detached in onDestroyView, with the views bound and unbound alongside.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * onCreateView: inflate getLayoutId(), bind the views, create the presenter (with this fragment
 * attached as its view), then initView(view).
 */
public abstract class BaseMvpFragment<P extends MvpBasePresenter> extends Fragment {

    private P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(View view);

    public P getPresenter() {
        return presenter;
    }

    /**
     * The attach call is unchecked because P is bounded only by the raw presenter type, so this
     * fragment's type is not checked against the presenter's view type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
