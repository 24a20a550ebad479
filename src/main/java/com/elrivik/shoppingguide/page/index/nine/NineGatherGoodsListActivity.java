/*
 * Shows a titled goods list with pull-to-refresh, whose data comes from
 * NineGatherGoodsListPresenter. The activity reads its title and page tag from the launching
 * intent and wires the refresh, back and retry handlers. It exposes its views, intent and
 * disposables to the presenter through getters. The first load resets the presenter and uses code
 * 70002, and runs only while the list has no adapter. Pull-to-refresh loads with 70001, and the
 * retry button repeats 70002.
 */
package com.elrivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.base.BaseActivity;
import com.elrivik.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.elrivik.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品列表界面
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsListView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Held through the GoodsListPresenter type, so only that type's methods are called here. It is
     * null until initPresenter runs.
     */
    private GoodsListPresenter presenter;
    /**
     * The default is always overwritten in initViews, even with null when the intent carries no
     * title extra.
     */
    private String title = "Title";

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void readIntentTag() {
        // The tag is prefixed with an underscore: an extra of "a" gives "_a", and a missing extra
        // concatenates to "_null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadGoodsIfEmpty() {
        // The null-adapter check stops the first load from repeating once the presenter has set an
        // adapter. reset runs before the load so that it starts from cleared presenter state.
        if ( recyclerGoodsList.getAdapter() == null ) {
            presenter.reset();
            presenter.loadGoodsList(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The retry listener is bound before any load can fail. Clicks on linearLeftBack are
        // routed to onClick below.
        title = intent.getStringExtra( "intent_title" );
        bindRetryListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        StatusBarUtil.adaptTitleBar( this , ll_title_bar , true);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled, and it closes the activity. Other ids fall through
        // without effect.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        // The base activity's composite is returned, so the presenter's subscriptions are added to
        // it.
        return disposables;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getIntentData() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onRefresh() {
        // Refresh uses code 70001, while the first load and retries use 70002.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void showLoading(String msg) {
        // loadStatusView may be null before binding; in that case the state change is skipped.
        if ( null != loadStatusView ) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showContent() {
        if ( null != loadStatusView ) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        if ( null != loadStatusView ) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if ( null != loadStatusView ) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void bindRetryListener() {
        // The presenter is checked at click time, and a retry repeats the first load with code
        // 70002.
        if ( null != loadStatusView ) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( null != presenter ) {
                        presenter.loadGoodsList(70002);
                    }
                }
            });
        }
    }
}
