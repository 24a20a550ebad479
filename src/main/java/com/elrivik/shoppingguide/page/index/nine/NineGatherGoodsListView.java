/*
 * Gives NineGatherGoodsListPresenter the goods list screen's activity, intent, list and swipe
 * layout, along with its loading, content, error and empty states.
 */
package com.elrivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 9.9 商品列表 view
 */
public interface NineGatherGoodsListView {
    Activity getContextActivity();

    /**
     * The presenter adds each request here, and its reset clears them.
     */
    CompositeDisposable getDisposables();

    RecyclerView getRecyclerView();

    /**
     * Supplies the intent_tag extra that the presenter requests goods for.
     */
    Intent getIntentData();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    void showLoading(String msg);

    void showContent();

    void showError(Throwable e);

    void showEmpty();

    void bindRetryListener();
}
