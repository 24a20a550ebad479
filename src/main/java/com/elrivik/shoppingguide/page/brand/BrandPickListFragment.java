/*
 * Shows one brand-sale category page: a background image loaded from a URL, a second recycler and
 * a pull-to-refresh goods list, with a skeleton, error or finished state drawn over them in
 * loadStatusView. newInstance packs the page settings into arguments. initData reads them back,
 * loads the image and marks the fragment prepared, and loadDataIfVisible then hands the first load
 * to BrandPickPresenterImpl once the page is also visible. The presenter reads settings and views
 * through the BrandPickListView getters and reports back through showLoading, hideLoading,
 * showError and showEmpty. Later loads come from pull-to-refresh, the retry button and
 * countdown-finished events received over EventBus, and each source passes its own code to
 * loadData.
 */
package com.elrivik.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.base.BaseFragment;
import com.elrivik.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.elrivik.shoppingguide.page.brand.presenter.BrandPickPresenter;
import com.elrivik.shoppingguide.page.brand.presenter.BrandPickPresenterImpl;
import com.elrivik.shoppingguide.util.track.analytics.event.TrackReporter;
import com.elrivik.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：特卖精选列表页
 */
public class BrandPickListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, BrandPickListView {
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    /**
     * Created in initPresenter with this fragment as its view; every load request and onDestroy go
     * through it.
     */
    private BrandPickPresenter presenter;
    private int pageId;
    private String pageName;
    private String pageParam1;
    private String pageParam2;
    private String pageStat;
    /**
     * Read with a default of 1 when the argument is missing; pageStat appends pageIndex + 1, so an
     * index of 0 gives 分类1.
     */
    private int pageIndex;
    private String pageUrl;
    /**
     * Last skeleton shown by showLoading, kept so that hideLoading can hide it; it stays null
     * until the first showLoading.
     */
    private SkeletonScreen skeleton;

    /**
     * The argument keys written here must match the keys read in initData and refreshArguments.
     * param1, param2 and stat are stored with putSerializable and read back with getString.
     */
    public static BrandPickListFragment newInstance(int id,
                                                    String pageName,
                                                    String param1,
                                                    String param2,
                                                    int pageIndex,
                                                    String pageUrl,
                                                    String stat) {
        Bundle args = new Bundle();
        args.putInt("page_id", id);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", stat);
        args.putString("page_url", pageUrl);
        BrandPickListFragment fragment = new BrandPickListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initData() {
        setRetryListener();
        // A missing id reads as -1 and a missing index as 1; the string values read as null.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
        pageParam2 = getArguments().getString("PAGE_STR_PARAM2");
        pageIndex = getArguments().getInt("page_index", 1);
        // The parentheses make pageIndex + 1 an addition before the string concatenation. With an
        // index of 2 the route ends in 分类3, whereas without the parentheses it would end in 分类21.
        pageStat = TrackReporter.buildEventRoute(false, getArguments().getString("page_from_stat"), "品牌特卖栏目页/品牌特卖分类" + (pageIndex + 1));
        pageUrl = getArguments().getString("page_url");
        // Glide shows icon_brand_item_bac1 in img_brand_bac until the image at pageUrl has loaded.
        Glide
                .with(getContext())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // Must be set before loadDataIfVisible, which loads nothing until both isPrepared and
        // isVisibleToUser are true.
        isPrepared = true;
        loadDataIfVisible();
        // After this, pull-to-refresh reaches onRefresh, which asks the presenter to load with
        // code 70001.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void refreshArguments() {
        super.refreshArguments();
        // Refills the page settings only while the view exists and pageName is still null, so
        // values already read in initData are not overwritten. pageStat and pageUrl are not
        // refreshed here.
        if (isViewCreated) {
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
                pageParam2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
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
        // Loads only when both flags are true and only while the recycler has no adapter yet, so
        // once an adapter is set, becoming visible again does not reload. Nothing loads while
        // activity is null.
        if (isVisibleToUser && isPrepared) {
            try {
                if (recyclerList.getAdapter() == null && activity != null) {
                    // prepare runs before the first loadData. Any exception from either call is
                    // caught and dropped, and the view keeps its current state.
                    presenter.prepare();
                    presenter.loadData(70004);
                }
            } catch (Exception ignored) {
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here lets countdown events trigger reloads; onDestroy removes the
        // registration, so a view created again for the same fragment keeps the first one.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // The EventBus registration is removed first, so no countdown event reaches the presenter
        // after it is destroyed.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        // activity is the field inherited from BaseFragment, the same field that loadDataIfVisible
        // checks for null.
        return activity;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh uses code 70001. The first load and countdown reloads use 70004, and
        // retry uses 70002.
        presenter.loadData(70001);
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
        return pageParam1;
    }

    @Override
    public String getPageParam2() {
        return pageParam2;
    }

    @Override
    public String getPageStat() {
        return pageStat;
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

    /**
     * 倒计时结束事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdownFinished(CountdownTimerFinishEvent event) {
        // ThreadMode.MAIN delivers this on the main thread. It reloads with the same code 70004 as
        // the first load, but without the adapter check that loadDataIfVisible applies.
        presenter.loadData(70004);
    }


    @Override
    public void showLoading(String error_msg) {
        // Hides any skeleton that is still shown before the field is replaced, so a second call
        // does not leave the earlier skeleton visible with no reference to it.
        hideLoading();
        // The skeleton covers loadStatusView with view_layout_skeleton_brand_1 and a 1000 ms
        // shimmer drawn at a 30-degree angle.
        skeleton = com.ethanhua.skeleton.Skeleton
                .bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // The null checks cover calls made after unbind has cleared the bound views.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        // The skeleton is hidden first because hideLoading calls showContent, which would
        // otherwise replace the error state.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        // Same order as showError, so showContent does not override the finished state.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showFinished();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Set once, at the start of initData. A retry click reloads with code 70002; if
            // loadStatusView is null at that point, no retry listener is ever attached.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData(70002);
                }
            });
        }
    }
}
