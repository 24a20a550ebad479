/*
 * Declares what the brand-sale column list screen exposes to the code that drives it: its host
 * activity, the content layout, the pull-to-refresh container and the recycler list, on top of
 * BaseListView.
 */
package com.elrivik.shoppingguide.page.brand;

import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrivik.shoppingguide.base.BaseActivity;
import com.elrivik.shoppingguide.page.list.view.BaseListView;
import com.elrivik.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * 文件描述：品牌特卖栏目列表页 View
 */
public interface BrandContentView extends BaseListView {
    public BaseActivity getBaseActivity();

    public LinearLayout getContentLayout();

    public SwipeToLoadLayout getSwipeToLoadLayout();

    public BetterRecyclerView getRecyclerView();
}
