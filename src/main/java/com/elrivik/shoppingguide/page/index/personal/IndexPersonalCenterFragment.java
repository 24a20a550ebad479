/*
 * Shows the personal center page: it inflates the layout, sizes two top cover views to the top bar
 * height, applies a scroll effect to the cover and title bar as the page scrolls, and opens the
 * settings screen from the settings entry. Widget fields are filled by ButterKnife in onCreateView
 * and cleared in onDestroyView, and createPresenter builds a PersonalCenterPresenterImpl around
 * this fragment. The fragment implements PersonalCenterView only by returning those widgets; it
 * sets no text or data on them itself. rootView, activity, isPrepared and isVisibleToUser are
 * inherited from BaseChildFragment and read or written here.
 */
package com.elrivik.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.elrivik.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.elrivik.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.elrivik.shoppingguide.util.ScrollEffectUtil;
import com.elrivik.shoppingguide.util.screen.DensityUtil;
import com.elrivik.shoppingguide.widget.MyGridView;
import com.elrivik.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 个人中心
 */

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;//活动配置图片所在的布局
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;//活动配置的图片布局
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;//骨架图的根布局
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;//淘宝客工具部分大布局
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;//淘宝客工具列表布局
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;//活动部分大布局
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;//活动列表布局
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;//工具部分大布局
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;//工具列表布局

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//标题所在布局
    /**
     * These two are not bound by ButterKnife. They are looked up by id in inflateViews and
     * given the top bar height there.
     */
    View topBaseView, topBaseSecondView;//头部的两个遮盖view

    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//前往设置布局
    /**
     * Declared as NotifyingScrollView rather than ScrollView, because setupScrollListener needs
     * its setOnScrollChangedListener callback.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;//滑动布局

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录注册的显示内容

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;//签到部分的布局
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;//签到提示
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;//签到布局
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;//未签到的部分布局
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;//未签到提醒

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;//积分信息部分布局
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;//积分规则布局
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;//积分数量
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;//积分提现布局
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;//积分商城布局
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;//本月预估
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;//上月预估

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;//商品状态布局
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;//我的订单布局
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;//收藏夹布局
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;//我的足迹布局

    /**
     * Set only in createPresenter. onVisible and onResume skip refresh while it is null, but
     * initData calls init without a check.
     */
    private PersonalCenterPresenter presenter;


    /**
     * tag goes into the arguments bundle under the key "tag"; the framework restores arguments
     * when it re-creates a fragment, which constructor parameters would not survive.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false for the back key and true for every other key code; event, including its
     * action, is never read.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so container only supplies layout params; the result
        // is stored in the inherited rootView, and the two cover views are then found inside it.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // If getTopBarHeight returns 75, both cover views end up full width and 75 high.
        int topBaseViewHeight = DensityUtil.getTopBarHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecondView = rootView.findViewById(R.id.index_personal_top_base1);
        // Must come after both findViewById calls, since applyTopBaseHeight dereferences the two
        // views; if either id is missing from the layout, this call throws.
        applyTopBaseHeight(topBaseViewHeight);
    }

    //初始化设置头部布局的高度
    private void applyTopBaseHeight(int itemHeight) {
        // One params object is shared by both views, so a later change made to it through either
        // view's getLayoutParams also reaches the other.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = itemHeight;
        topBaseView.setLayoutParams(params);
        topBaseSecondView.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // Only the settings entry is given this fragment as its click listener, which is why
        // onClick handles a single id.
        linear_personal_to_setting.setOnClickListener(this);

        // presenter is used without a null check, so createPresenter must have run before
        // initData, and linear_personal_to_setting and scrollPersonal must already be bound.
        presenter.init();

        setupScrollListener();

        // isPrepared is set before lazyLoad is called so that lazyLoad's visible-and-prepared
        // check can pass on this first call.
        isPrepared = true;
        lazyLoad();
    }

    //设置滑动监听
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {//设置遮盖view随滑动变化
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Only the new and previous vertical offsets reach the helper, and the same pair
                // is applied to the cover view and to the title layout so both change together;
                // topBaseSecondView is not passed and keeps its state.
                ScrollEffectUtil.applyScrollFade(getActivity(), y, oldY, topBaseView);
                ScrollEffectUtil.applyScrollFade(getActivity(), y, oldY, linear_personal_title_base);
            }
        });
    }

    //初始化presenter
    @Override
    public void createPresenter() {
        // The presenter receives this fragment and can reach each widget through the
        // PersonalCenterView getters.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onHide() {

    }

    @Override
    protected void lazyLoad() {
        try {
            if (isVisibleToUser && isPrepared) {
                isVisibleToUser = true;
            }
        } catch (Exception e) {

        }
    }

    //创建视图后绑定ButterKnife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view first and binding then searches it, so the bound fields
        // stay null until this line has run.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, then nulls every bound field; the getters below return null from then
        // on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the settings entry falls through and does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting://前往设置
                openUserSetting();
                break;
        }
    }

    //前往个人中心设置
    private void openUserSetting() {
        // Explicit intent with no extras; getContext returns null once the fragment is detached,
        // so this only works while it is attached.
        Intent intent = new Intent(getContext(), UserSettingNewActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // activity is inherited from the base class and is not set anywhere in this file.
        return activity;
    }

    @Override
    public Fragment asFragment() {
        // Lets code that holds only the interface reach Fragment calls on this same object.
        return this;
    }

    @Override
    public NotifyingScrollView getScrollView() {
        // This getter and those below return the bound fields as they are: null before
        // ButterKnife.bind in onCreateView and again after onDestroyView.
        return scrollPersonal;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        // Listed before the this-month getter, the reverse of the interface's order; the order of
        // method declarations has no effect on behaviour.
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActBaseLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImageView() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRootLayout() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGridView() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGridView() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGridView() {
        return grid_personal_center_tools;
    }
}
