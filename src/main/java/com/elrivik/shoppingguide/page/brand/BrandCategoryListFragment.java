/*
 * Shows one brand category page: a background image loaded from a URL, and lists filled by a
 * BrandPickPresenterImpl. newInstance packs the page id, name, two string parameters, index, URL
 * and a statistics source into the arguments. initData reads them back, starts the image load and
 * marks the fragment prepared. Data loads lazily: loadDataIfVisible asks the presenter only when
 * the fragment is visible and prepared and the list has no adapter yet, while pull-to-refresh and
 * the retry button ask for later loads. Loading shows a shimmering skeleton over loadStatusView,
 * and hideLoading removes it before any other state is shown.
 */
package com.elrivik.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.base.BaseFragment;
import com.elrivik.shoppingguide.page.brand.presenter.BrandPickPresenterImpl;
import com.elrivik.shoppingguide.page.brand.presenter.BrandPickPresenter;
import com.elrivik.shoppingguide.util.track.analytics.event.TrackReporter;
import com.elrivik.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * 品牌类别列表
 */

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandPickListView {

    private BrandPickPresenter presenter;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;

    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    /**
     * Defaults to -1 when the arguments carry no page id.
     */
    private int pageId;

    private String pageName;

    private String strParam1;

    private String strParam2;

    /**
     * Defaults to 1 when absent. initData adds one to it when building the statistics route.
     */
    private int pageIndex;

    private String fromStat;

    private int pageOffset = 0;

    private String pageUrl;

    /**
     * Kept so that hideLoading can remove the skeleton shown by the latest showLoading; it is null
     * before the first showLoading.
     */
    private SkeletonScreen skeletonScreen;

    public static BrandCategoryListFragment newInstance(int pageId, String pageName, String strParam1, String strParam2, int pageIndex, String pageUrl, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        // The string parameters are stored with putSerializable but read back with getString,
        // which returns them because the stored objects are Strings.
        bundle.putSerializable("PAGE_STR_PARAM1", strParam1);
        bundle.putSerializable("PAGE_STR_PARAM2", strParam2);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        bundle.putString("page_url", pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initData() {
        // Set before any load starts, so a failed first load already has a working retry button.
        setRetryListener();
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        strParam1 = getArguments().getString("PAGE_STR_PARAM1");
        strParam2 = getArguments().getString("PAGE_STR_PARAM2");
        // The last part of the route is pageIndex plus one, as text, so a page at index 2 reports
        // "3".
        fromStat = TrackReporter.buildEventRoute(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = getArguments().getString("page_url");
        // Glide shows the icon_brand_item_bac1 placeholder until the image at pageUrl arrives.
        Glide.with(getContext()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);
        // isPrepared must be true before loadDataIfVisible runs, or that call does nothing.
        isPrepared = true;
        loadDataIfVisible();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void refreshArguments() {
        super.refreshArguments();
        // Arguments are read again only when the view exists and pageName was never filled.
        // fromStat and pageUrl keep their earlier values.
        if (isViewCreated && pageName == null) {
            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            strParam1 = getArguments().getString("PAGE_STR_PARAM1");
            strParam2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {

        }
    }

    @Override
    protected void loadDataIfVisible() {
        // Both flags are required: isPrepared is set once initData has read the arguments, and
        // isVisibleToUser once the page is shown.
        if (isVisibleToUser && isPrepared) {
            try {
                // The adapter check makes this a one-time load, so once the list has an adapter,
                // later visibility changes do not reload. presenter.prepare runs before the first
                // loadData.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.prepare();
                    // first load
                    presenter.loadData(70004);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandPickPresenterImpl(this);
    }

    @Override
    public void onIntentReceived(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // pull to refresh
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageParam1() {
        return strParam1;
    }

    @Override
    public String getPageParam2() {
        return strParam2;
    }

    @Override
    public String getPageStat() {
        return fromStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        // Clears any earlier skeleton first, so that skeletonScreen tracks only one at a time.
        hideLoading();
        // The skeleton layout covers loadStatusView with a shimmer that takes 1000 ms per sweep at
        // a 30 degree angle.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // Switches the status view to content and then hides the skeleton, so whatever state is
        // set after this call is not covered.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable error) {
        // The skeleton is removed first so that the error view is not hidden beneath it.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Each retry tap asks the presenter for another load with the retry code. The listener
            // is set in initData, before any load.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // retry after failure
                    presenter.loadData(70002);
                }
            });
        }
    }

}
