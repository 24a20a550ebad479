package com.elrivik.shoppingguide.base;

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
 * Base of the list fragments that live in a ViewPager.
 * onCreateView: createRootView() fills rootView, the views are bound, initPresenter(), then
 * initData(); it returns rootView. setUserVisibleHint(true) re-reads the arguments and runs
 * loadDataIfVisible(); setUserVisibleHint(false) runs onInvisible().
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    /** Set by the subclass at the end of initData(), once its views and presenter are ready. */
    protected boolean isPrepared;
    /** True from the binding of the views until onDestroyView. */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser = true;

    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void initPresenter();

    /** Loads the first data once the page is both prepared and visible. */
    protected abstract void loadDataIfVisible();

    public abstract void onIntentReceived(Intent intent);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initPresenter();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            refreshArguments();
            loadDataIfVisible();
        } else {
            onInvisible();
        }
    }

    /** Re-reads the arguments; subclasses do it only after isViewCreated. */
    protected void refreshArguments() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
