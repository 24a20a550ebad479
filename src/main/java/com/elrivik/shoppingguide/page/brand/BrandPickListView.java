/*
 * Contract between the brand-sale list page and BrandPickPresenterImpl. It exposes the page
 * settings read from the fragment arguments, the background image, the two recyclers, the swipe
 * layout and the host activity. BrandPickListFragment implements it by returning its own fields.
 */
package com.elrivik.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrivik.shoppingguide.page.list.view.BaseListView;
import com.elrivik.shoppingguide.widget.recycler.BetterRecyclerView;

public interface BrandPickListView extends BaseListView {
    public BetterRecyclerView getRecyclerList();

    public int getPageId();

    public String getPageName();

    public String getPageParam1();

    public String getPageParam2();

    public String getPageStat();

    public ImageView getBackgroundImage();

    public RecyclerView getBrandRecycler();

    public SwipeToLoadLayout getSwipeLayout();

    public String getPageUrl();

    public Activity getHostActivity();
}
