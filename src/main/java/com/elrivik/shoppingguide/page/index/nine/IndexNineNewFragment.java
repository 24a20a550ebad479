/*
 * Hosts a tabbed page whose content is built by IndexNinePresenter. The fragment inflates the
 * layout and wires the tab strip, the swipe-refresh container and the floating buttons. It then
 * hands those views to the presenter through getters, and the presenter fills them. Loading is
 * lazy: initData marks the fragment prepared and calls lazyLoad, which asks for data with code
 * 70002 only when the fragment is visible and the pager has no adapter yet. Pull-to-refresh is
 * allowed only while the app bar is fully expanded. The load status view switches between loading,
 * content, error and empty, and its retry button repeats the first load.
 */
package com.elrivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.elrivik.shoppingguide.util.track.analytics.AnalyticsHelper;
import com.elrivik.shoppingguide.util.screen.DensityUtil;
import com.elrivik.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * @explain mvp 9.9包邮专区
 */
public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * These fields are filled by IndexNineNewFragment$$ViewBinder. They are null before binding
     * and again after onDestroyView unbinds them.
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private LinearLayout topBaseLayout;
    public SwipeToLoadLayout swipeLayout;
    private CustomTabLayout tabLayout;
    private RelativeLayout floatBtnLayout;//绝对定位的悬浮布局
    private LinearLayout floatBtnNumLayout;//控制悬浮数字显示与隐藏
    private LinearLayout floatToTopLayout;//控制悬浮回到列表顶部
    private TextView floatNumCurrent;//当前行
    private TextView floatNumTotal;//列表总行数
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private IndexNinePresenter presenter;

    /**
     * Set only in onNewIntent. hasPendingUrl is raised and cleared within that same call, so it is
     * true only while that method runs.
     */
    private String targetUrl = "";
    private boolean hasPendingUrl = false;

    /**
     * The tag is stored in the arguments under the key "tag"; anything reading it back must use
     * that key.
     */
    public static IndexNineNewFragment newInstance( String tag ) {
        Bundle bundle = new Bundle() ;
        bundle.putString( "tag" ,  tag ) ;
        IndexNineNewFragment fragment = new IndexNineNewFragment() ;
        fragment.setArguments( bundle ) ;
        return fragment ;
    }

    /**
     * These accessors, like the float fields they return, stay null until initData has looked the
     * views up.
     */
    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Static, so every instance shares the latest offset from the app bar listener. The value is 0
     * when the bar is fully expanded and negative once it scrolls up; for example, -120 means the
     * bar has moved up 120 px.
     */
    public static int appBarOffset = 0;

    /**
     * Returns false only for the back key, leaving back handling to the caller. Every other key
     * reports true, although nothing here acts on it.
     */
    public boolean canHandleKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Assigns rootView, which initData later searches. The top layout is padded by the status bar
     * height, so a 24 px status bar gives 24 px of top padding and the content starts below it.
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false) ;
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusHeight = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusHeight, 0, 0);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        bindRetryListener();
        // The tab layout is inflated with indicatorBase as parent so that it gets layout params,
        // and with attachToRoot false so that it is not attached twice. addView then attaches it
        // once. indicatorBase comes from the ButterKnife binding, so binding must already have run
        // when initData is called.
        indicatorBase.addView(
                LayoutInflater.from( getContext()).inflate(
                        R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset( 5 );
        swipeLayout.setOnRefreshListener( this ) ;
        // Refresh starts disabled; the offset listener below enables it once an offset of 0 or
        // more is reported.
        swipeLayout.setRefreshEnabled( false ) ;
        //悬浮按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // Each offset change updates appBarOffset and toggles refresh. At 0 (expanded) refresh is
        // enabled; at -120 it is disabled, so a pull can only start a refresh while the bar is
        // fully open.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0){
                    swipeLayout.setRefreshEnabled( true ) ;
                }else{
                    swipeLayout.setRefreshEnabled( false ) ;
                }
            }
        });

        // lazyLoad does nothing until isPrepared is true. If the fragment is not yet visible, this
        // call also does nothing.
        isPrepared = true ;

        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent( Intent intent ) {
        // Both extras must be present. The tag is only checked for null and is otherwise unused. A
        // null URL inside the bean is still passed to loadByUrl.
        String tag = intent.getStringExtra( "INTENT_FROM_TYPE" ) ;
        IntentDataBean intentBean = ( IntentDataBean ) intent.getSerializableExtra( "intentBean" ) ;
        if ( null != tag && null != intentBean ) {
            targetUrl = intentBean.getUrl() ;
            hasPendingUrl = true ;
            if ( hasPendingUrl ) {
                presenter.loadByUrl( targetUrl );
                hasPendingUrl = false ;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. The null-adapter check means a later visibility change does not
        // reload once the presenter has installed an adapter. Any exception thrown while starting
        // the load switches the status view to its error state.
        if ( isVisibleToUser && isPrepared ) {
            try {
                if( viewpager.getAdapter() == null ) {
                    presenter.loadData(70002);
                }
            } catch ( Exception e ) {
                showError( e ) ;
            }
        }
    }

    @Override
    public Activity getContextActivity() {
        return activity ;
    }

    @Override
    public FragmentManager provideFragmentManager() {
        // The child manager scopes any fragments created through it to this fragment's lifecycle.
        return getChildFragmentManager() ;
    }

    @Override
    public RecyclerView getNavigationView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, it is reported to AnalyticsHelper with the
        // application context.
        AnalyticsHelper.bindTracking( activity.getApplicationContext(), "" );
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume () ;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause () ;
    }

    @Override
    public void onPresenterDetached() {

    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onDestroyView () {
        // Unbinding nulls the bound views. This is why the show methods below check loadStatusView
        // for null before use.
        super.onDestroyView () ;
        ButterKnife.unbind ( this ) ;
    }

    @Override
    public void onRefresh () {
        // Reachable only while refresh is enabled, that is, while the app bar is fully expanded.
        presenter.refresh () ;
    }

    @Override
    public void showLoading( String msg ) {
        // A presenter callback that arrives before binding or after onDestroyView finds
        // loadStatusView null and is ignored.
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
    public void showError( Throwable e ) {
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
        if ( null != loadStatusView ) {
            loadStatusView.setRetryClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( null != presenter ) {
                        presenter.loadData( 70002 );
                    }
                }
            } );
        }
    }

    @Override
    public void onClick( View v ) {

    }

}
