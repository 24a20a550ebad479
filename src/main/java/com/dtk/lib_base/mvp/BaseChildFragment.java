package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the main page's child fragments (pages that are shown and hidden in place).
 * onCreateView: inflateViews() fills rootView, the views are bound, createPresenter(), then
 * initData(); it returns rootView. The page counts as visible while it is resumed, its user
 * visible hint is set and it is not hidden: onVisible()/onInvisible() report the changes, and
 * onVisible() runs lazyLoad().
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    /** Set by the subclass at the end of initData(), once its views and presenter are ready. */
    protected boolean isPrepared;
    protected boolean isVisibleToUser = true;

    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void createPresenter();

    /** The host activity forwards its onNewIntent here. */
    public abstract void onNewIntent(Intent intent);

    /** Loads the first data once the page is both prepared and visible. */
    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        createPresenter();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before onResume the change is reported by onResume itself.
        if (isResumed()) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (hidden) {
            onInvisible();
            onHide();
        } else {
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /** Called after onInvisible() when the host hides this page. */
    public void onHide() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && !isHidden()) {
            onVisible();
        }
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser && !isHidden()) {
            onInvisible();
        }
        onFragmentPause();
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        onFragmentDestroy();
        super.onDestroy();
    }

    public void onFragmentDestroy() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
