/*
 * Lets IndexNinePresenter reach the 9.9 page's widgets and switch the page between loading,
 * content, error and empty states.
 */
package com.elrivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 9.9包邮专区 view
 */
public interface IndexNineView {
    Activity getContextActivity();

    /**
     * Hosts the category pages that the presenter builds for the pager.
     */
    FragmentManager provideFragmentManager();

    RecyclerView getNavigationView();

    AppBarLayout getAppBar();

    FrameLayout getIndicatorBase();

    /**
     * The presenter stops its refresh indicator on every answer and every error.
     */
    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    void showLoading(String msg);

    void showContent();

    void showError(Throwable e);

    void showEmpty();

    void bindRetryListener();

    void onPresenterDetached();
}
