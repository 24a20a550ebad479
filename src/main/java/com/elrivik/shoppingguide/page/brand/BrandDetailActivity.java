/*
 * Shows a brand detail page with two title bars, each with its own back area and title, above a
 * pull-to-refresh list whose data comes from a BrandDetailPresenterImpl. initViews clears both
 * titles, wires both back areas and the refresh and retry listeners, then prepares the presenter
 * and starts the first load. Pull-to-refresh and the retry button each call loadData with their
 * own code, and the presenter is destroyed in onDestroy. Through BrandContentView the activity
 * hands out the changeable title container, the swipe layout and the list.
 */
package com.elrivik.shoppingguide.page.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.base.BaseActivity;
import com.elrivik.shoppingguide.page.brand.presenter.BrandDetailPresenter;
import com.elrivik.shoppingguide.page.brand.presenter.BrandDetailPresenterImpl;
import com.elrivik.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 品牌详情
 */

public class BrandDetailActivity extends BaseActivity implements OnRefreshListener, BrandContentView {

    private BrandDetailPresenter presenter;

    @Bind(R.id.relative_brand_detail_title_base)
    RelativeLayout relative_brand_detail_title_base;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;

    @Bind(R.id.linear_brand_change_title_base)
    LinearLayout linear_brand_change_title_base;

    @Bind(R.id.linear_left_back1)
    LinearLayout linear_left_back1;

    @Bind(R.id.tv_top_title1)
    TextView tv_top_title1;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)
    BetterRecyclerView swipe_target;

    /**
     * Replaced with an empty string in initViews before either title view shows it.
     */
    private String title = "Title";

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandDetailPresenterImpl(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both title views start empty and always receive the same text here.
        title = "";
        tv_top_title.setText(title);
        tv_top_title1.setText(title);
        linear_left_back.setOnClickListener(this);
        linear_left_back1.setOnClickListener(this);
        // The listeners are attached before the first load, so a failed or refreshed load already
        // has a handler.
        setRetryListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        StatusBarUtil.adaptTitleBar(this, relative_brand_detail_title_base, false);
        // prepare runs before the first loadData, the same order the category fragment uses.
        presenter.prepare();
        // first load
        presenter.loadData(70004);
    }

    @Override
    protected void initAfterView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy runs the base class's own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Either back area closes the page.
            case R.id.linear_left_back:
            case R.id.linear_left_back1:
                closePage();
                break;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getContentLayout() {
        return linear_brand_change_title_base;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return swipe_target;
    }

    @Override
    public void onRefresh() {
        // pull to refresh
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String msg) {
        // The null checks cover calls made after unbind has cleared the bound fields.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable error) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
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
