/*
 * Runs the home screen: a search, sign-in and message header, a tab strip over a paged
 * HackyViewPager, a category pop-over grid, and floating ad and control-button areas. Views come
 * from ButterKnife binding in onCreateView and from findViewById calls in inflateViews. initData
 * wires listeners and starts IndexHomePresenter, which loads data and reaches the views through
 * the IndexHomeView getters. The pop's state lives in popState, the static isPopShown and the
 * visibility of linearIndexHomePopBase. togglePop is the one routine that changes it, and search,
 * sign-in, message and page selection each call togglePop(false) before acting.
 */
package com.elrivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.common.push.PushManager;
import com.elrivik.shoppingguide.user.UserManager;
import com.elrivik.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.elrivik.shoppingguide.page.personal.login.LoginActivity;
import com.elrivik.shoppingguide.page.personal.msg.MessageActivity;
import com.elrivik.shoppingguide.page.point.SignInActivity;
import com.elrivik.shoppingguide.util.screen.DensityUtil;
import com.elrivik.shoppingguide.util.track.analytics.AnalyticsHelper;
import com.elrivik.shoppingguide.util.track.analytics.event.TrackEvent;
import com.elrivik.shoppingguide.util.track.analytics.event.TrackReporter;
import com.elrivik.shoppingguide.widget.HackyViewPager;
import com.elrivik.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * des 首页碎片页
 */
public class IndexHomeNewFragment extends BaseChildFragment
        implements View.OnClickListener, IndexHomeView {
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索 base
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//搜索推荐
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到区域 base
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到区域 base
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;//未签到区域图标
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;//未签到区域 文案
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//签到区域 base
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到区域 gif 动画
    @Bind(R.id.v_p_holder)
    View v_p_holder;//占位图
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;// 信息 base
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;// 信息 点

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//导购攻略最外层 base
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;//导购攻略模块 button

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;//Tab 区域 base
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;// Tab 选品固定的 tv
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;// Tab 选品固定的 tv
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;// Tab 选品固定的 tv
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;// Tab 选品固定的 base
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;// Tab 分类展开选择 base

    /**
     * initData gives this area a top padding equal to the status bar height, so its content starts
     * below the status bar.
     */
    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;//各状态下的top区域 base
    /**
     * Its page index is driven by onPageSelected, selectPage and grid item clicks. Grid position n
     * selects page n.
     */
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;//ViewPage
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//浮层广告 关闭按钮
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;//浮层广告 整个图
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;//选品分类 展开下来的阴影区域
    /**
     * Shows icon_index_home_category_btn while the pop is closed and
     * icon_index_home_category_close while it is open.
     */
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;//分类展开button 上面箭头图标
    /**
     * isShown() on this view is what handleKeyEvent and togglePop(false) check to decide whether
     * the pop is open.
     */
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;//分类展开区域 base
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;//分类九宫格
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;//分离展开阴影区域 点击关闭
    /**
     * 浮层广告图的 base
     */
    public LinearLayout floatBase;
    /**
     * 隐藏/显示的背景图
     */
    public View backgroundNormal, backgroundNormal1, backgroundNormal2, backgroundBanner;
    /**
     * pickFixationBase3 and 4 are faded together with backgroundNormal1 and 2 by
     * setBackgroundAlpha1 and setBackgroundAlpha2. 1 and 2 are exposed only through getters.
     */
    public LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    private View lineSnapTop, lineSnapBottom;
    private LinearLayout strategyBaseLayout;
    /**
     * Set to GONE while the pop opens and back to VISIBLE when an open pop closes.
     */
    LinearLayout dragFloatAdBase;
    /**
     * Made INVISIBLE rather than GONE when the pop opens or a grid item is picked, so it keeps its
     * layout space.
     */
    private RelativeLayout floatBtnBase;// 控制浮层按钮
    private LinearLayout floatBtnNumBase;// 控制浮层按钮 数字 base
    private LinearLayout floatBtnToTopBase;// 控制浮层按钮 返回顶部 base
    private TextView floatBtnNumCurrent;//控制浮层按钮 现在数字
    private TextView floatBtnNumTotal;//控制浮层按钮 全部数字

    private int statusBarHeight;
    /**
     * Holds the show or dismiss animation loaded by the latest togglePop call. A fresh one is
     * loaded on each toggle.
     */
    private Animation popAnimation;
    /**
     * 0 means closed and 1 means open. Only the category-open click listener reads it, to choose
     * between opening and closing.
     */
    private int popState;
    private CustomTabLayout tabLayout;
    private IndexHomePresenter presenter;
    private VisibilityListener visibilityListener;
    /**
     * Static, so one value is shared by every instance. isPopShown copies the last togglePop
     * argument even when a close found nothing open. isActive is reset to false in onDestroyView.
     */
    public static boolean isActive = false, isPopShown = false;


    public View getBackgroundBanner() {
        return backgroundBanner;
    }

    public View getBackgroundNormal() {
        return backgroundNormal;
    }

    public View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * The tag goes into the fragment's arguments under "tag". The framework keeps arguments across
     * fragment recreation, which constructor parameters would not survive.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment newFragment = new IndexHomeNewFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    public View getLineSnapTop() {
        return lineSnapTop;
    }

    public View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public View getStrategyBaseLayout() {
        return strategyBaseLayout;
    }

    public LinearLayout getDragFloatAdBase() {
        return dragFloatAdBase;
    }

    public RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public TextView getFloatBtnNumTotal() { return floatBtnNumTotal; }

    public LinearLayout getFloatBtnToTopBase() {
        return floatBtnToTopBase;
    }

    /**
     * Only the exact values 1.0f and 0.0f change visibility. For example, 1.0f makes both views
     * VISIBLE and opaque, 0.0f makes them GONE and transparent, and 0.5f only halves alpha, so a
     * hidden view stays hidden. Any exception, such as one from a view findViewById did not find,
     * is swallowed.
     */
    private void setBackgroundAlpha1(float offsetAlpha) {
        try {
            if (offsetAlpha == 1.0f) {
                backgroundNormal1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (offsetAlpha == 0.0f) {
                backgroundNormal1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            backgroundNormal1.setAlpha(offsetAlpha);
            pickFixationBase3.setAlpha(offsetAlpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as setBackgroundAlpha1, applied to backgroundNormal2 and pickFixationBase4.
     * togglePop shows this pair while the pop is open.
     */
    private void setBackgroundAlpha2(float offsetAlpha) {
        try {
            if (offsetAlpha == 1.0f) {
                backgroundNormal2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (offsetAlpha == 0.0f) {
                backgroundNormal2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            backgroundNormal2.setAlpha(offsetAlpha);
            pickFixationBase4.setAlpha(offsetAlpha);
        } catch (Exception e) {
        }
    }

    /**
     * 处理返回点击事件逻辑
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // handled starts true and turns false only when BACK arrives while the pop is not shown,
        // leaving the host to do its own back handling. BACK with the pop shown closes the pop and
        // is consumed.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearIndexHomePopBase.isShown()) {
                togglePop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * 开启 presenter
     */
    public void startPresenter() {
        // presenter stays null until createPresenter runs, so the null check lets this be called
        // early without effect.
        if (presenter != null)
            presenter.start();
    }

    /**
     * 停止 presenter
     */
    public void stopPresenter() {
        if (presenter != null)
            presenter.stop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Looked up by hand rather than bound. Its layout params are adjusted below to give a
        // right margin of 10dp.
        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        // 修改Margin值
        ViewGroup.LayoutParams lp = floatBase.getLayoutParams();
        // getLayoutParams returns null when the view has none, so a WRAP_CONTENT pair is
        // substituted to build from.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ViewGroup.MarginLayoutParams targetLp;
        // When the params are already margin params, only rightMargin changes and the other
        // margins from the layout stay. Otherwise the copy keeps width and height, and left, top
        // and bottom become 0.
        if (lp instanceof ViewGroup.MarginLayoutParams) {//layoutParams是MarginLayoutParams的子类则不用新建了，直接进行属性设置。
            targetLp = (ViewGroup.MarginLayoutParams) lp;
            targetLp.rightMargin = DensityUtil.dp2px(10.0);
        } else {
            targetLp = new ViewGroup.MarginLayoutParams(lp);
            targetLp.setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
        }
        // Assigning back through setLayoutParams requests a new layout so the margin takes effect.
        floatBase.setLayoutParams(targetLp);
        return view;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class's field. Each findViewById below returns null for an id
        // absent from this layout.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        backgroundBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        backgroundNormal = rootView.findViewById(R.id.v_home_all_bac_nor);
        backgroundNormal1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        backgroundNormal2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay pairs start GONE and transparent, which matches page 0 with the pop closed.
        setBackgroundAlpha1(0.0f);
        setBackgroundAlpha2(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Same id as the bound index_home_strategy_base field, so both refer to the same lookup
        // target.
        strategyBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdBase = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void createPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void initData() {
        statusBarHeight = DensityUtil.getStatusBarHeight();
        // initData dereferences bound fields and presenter, so it relies on bind and
        // createPresenter having run first.
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        // tab
        frame_index_home_tab_base
                .addView(LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The tab layout's scroll offset is set to the negative of 28dp converted to pixels.
        final int scrollOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // start runs before the three load calls.
        presenter.start();
        presenter.loadTopData();
        presenter.loadPageData();
        presenter.loadTrackData();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // 选品分类展开按钮
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // The pop starts closed, matching the closed-state icon set just above.
        popState = 0;
        // 关闭选品分类Pop
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        // 关闭选品分类Pop
        linearIndexHomePopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        // 分类展开
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the first tap sees 0, loads the grid and opens, setting 1. A second
                // tap sees 1, closes, resets to 0 if the base was shown, and makes the pager
                // non-focusable.
                if (popState == 0) {
                    openCategoryPop();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    indexHomeViewPager.setFocusable(false);
                }
            }
        });
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows white fixed-tab text with overlay pair 1 hidden. Any other page
                // uses color_white_70 and shows the pair fully.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white));
                    setBackgroundAlpha1(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white_70));
                    setBackgroundAlpha1(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //点击选品固定区域 选中第一页
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the tab strip back to its start, then selects page 0, which also closes
                // the pop.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        // 设置签到的gif
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);


    }

    /**
     * 打开/关闭 分类Pop
     */
    private void togglePop(boolean willShow) {
        // Set before any check, so a close call records false even when no pop was open.
        isPopShown = willShow;
        if (willShow) {
            setBackgroundAlpha2(1.0f);
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            // activity, the base class's field, supplies the Context for loading the animation.
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gidViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            // 隐藏按钮
            floatBtnBase.setVisibility(View.INVISIBLE);
            // 隐藏广告
            dragFloatAdBase.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // A close with nothing shown only resets the icon and isPopShown and leaves popState
            // unchanged. For example, a search tap with the pop already closed does only that.
            if (linearIndexHomePopBase.isShown()) {
                setBackgroundAlpha2(0.0f);
                // 显示广告
                dragFloatAdBase.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popAnimation);
                //添加动画事件
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The shade is hidden as the dismissal starts. The base is hidden only at
                        // the end, so the grid's exit animation stays visible.
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState returns to 0 before the animation ends, so a tap during dismissal opens
                // the pop again.
                popState = 0;
            }
        }
    }

    /**
     * 可见时 绑定 埋点
     */

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracking is bound with an empty string.
        AnalyticsHelper.bindTracking(activity.getApplicationContext(), "");
        // Exceptions from the presenter, such as before createPresenter has run, are swallowed, so
        // the listener below is still notified.
        try {
            presenter.refresh();
            presenter.onShown();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * 非可见状态下调用
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener is told before the presenter here, the reverse of the order in onVisible.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onHidden();
        } catch (Exception e) {
        }
    }

    /**
     * 设置监听
     */
    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void onDataRefresh() {
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * 展开选品分类Pop
     */
    private void openCategoryPop() {
        // The grid is reloaded on every open, and each call replaces the previous item listener.
        presenter.loadCategoryGrid();
        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the pager page index, so the grid's item order has
                // to match the pager's page order.
                selectPage(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 选中单页面 关闭弹层
     *
     * @param position 位置
     */
    private void selectPage(int position) {
        // Closes the pop first, then moves the pager with smooth scrolling. onPageSelected then
        // updates overlay pair 1 when the page changes.
        togglePop(false);
        indexHomeViewPager.setCurrentItem(position, true);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered in initData fall through without action.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://搜索base
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到区域base
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base://消息base
                onMsgClick();
                break;
        }
    }

    private void onSearchClick() {
        togglePop(false);
        presenter.toSearch();
    }

    private void onMsgClick() {
        togglePop(false);
        // The click event is reported and its route built whether or not the user is logged in.
        // Only the route is carried into the next screen.
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setEventType("click");
        trackEvent.setEventTitle("");
        trackEvent.setEventSource("");
        trackEvent.setEventStyle("normal");
        TrackReporter.report(getContext().getApplicationContext(), trackEvent.getEventType(), trackEvent.getEventTitle(),
                trackEvent.getEventSource(), trackEvent.getEventStyle(), trackEvent.getEventExtra());
        String eventRoute = TrackReporter.buildEventRoute(false, trackEvent.getEventSource(), trackEvent.getEventTitle());
        // Logged-in users go to MessageActivity with the route bean in a Bundle under
        // "intentBean". Everyone else gets the login screen.
        if (UserManager.getInstance().isLogin(getContext().getApplicationContext())) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }

    private void onSignClick() {
        togglePop(false);
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setEventType("click");
        trackEvent.setEventTitle("");
        trackEvent.setEventSource("");
        trackEvent.setEventStyle("normal");
        TrackReporter.report(getContext().getApplicationContext(), trackEvent.getEventType(), trackEvent.getEventTitle(),
                trackEvent.getEventSource(), trackEvent.getEventStyle(), trackEvent.getEventExtra());
        String eventRoute = TrackReporter.buildEventRoute(false, trackEvent.getEventSource(), trackEvent.getEventTitle());
        if (UserManager.getInstance().isLogin(getContext().getApplicationContext())) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            // putExtra stores the bean under the same "intentBean" extras key that onMsgClick
            // reaches through a Bundle.
            intent.putExtra("intentBean", intentDataBean);
            activity.startActivity(intent);
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }

    /**
     * Activity - onNewIntent 接口
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the INTENT_FROM_TYPE string and the intentBean extra must be present, otherwise the
        // intent is ignored. A null intent fails at this call.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            int type = intentBean.getType();
            // Type 6 closes the pop and has the presenter open the bean's URL. Type 13 jumps to
            // page 0 without animation and forwards the same intent to that page's fragment. Other
            // types do nothing.
            if (type == 6) {
                String url = intentBean.getUrl();
                togglePop(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                indexHomeViewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * These IndexHomeView getters are how the presenter reaches the views. Bound ones return null
     * after onDestroyView.
     */
    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignContentBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBase() {
        // Returns the view found by findViewById in inflateViews, not the bound
        // index_home_strategy_base field, though both use the same id.
        return strategyBaseLayout;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getPopGrid() {
        return gidViewIndexHomePop;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatAdImage() {
        return imageFloatContent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null until the next bind. Push state is then set to
        // "-1" and isActive cleared.
        ButterKnife.unbind(this);
        // 重置状态
        PushManager.setState("-1");
        isActive = false;
    }
}
