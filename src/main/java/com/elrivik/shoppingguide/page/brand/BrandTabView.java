/*
 * Declares what the brand-sale tab page exposes to the code that drives it: the tab layout, the
 * view pager, the title and icon views, and the hosting activity, on top of BaseListView.
 */
package com.elrivik.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrivik.shoppingguide.base.BaseFgActivity;
import com.elrivik.shoppingguide.page.list.view.BaseListView;
import com.elrivik.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 文件描述：品牌特卖页View
 */
public interface BrandTabView extends BaseListView {
    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getIconView();

    BaseFgActivity getBaseFgActivity();
}
