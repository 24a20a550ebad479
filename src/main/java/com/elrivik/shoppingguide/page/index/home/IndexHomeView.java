/*
 * Exposes the home page's widgets, host activity and fragment to IndexHomePresenter, which reads
 * and fills them through these getters instead of keeping the views itself.
 */
package com.elrivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.elrivik.shoppingguide.widget.HackyViewPager;
import com.elrivik.shoppingguide.widget.MyGridView;

/**
 * 首页 view
 */
public interface IndexHomeView {
    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignContentBase();

    View getPlaceholderView();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyBase();

    LinearLayout getStrategyBtn();

    /**
     * Used by the presenter to sign requests, start activities and build the category grid
     * adapter.
     */
    Activity getHostActivity();

    /**
     * Its child fragment manager hosts the category pages that the presenter puts in the pager.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getPopGrid();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseBase();

    SuperDraweeView getFloatAdImage();

    void onDataRefresh();
}
