/*
 * Describes what a personal center screen hands out: its host activity, itself as a Fragment, and
 * each widget of the page by role. Every method is a plain getter. The fragment in this package
 * implements it by returning its ButterKnife-bound fields, and passes itself to
 * PersonalCenterPresenterImpl.
 */
package com.elrivik.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivik.shoppingguide.widget.MyGridView;
import com.elrivik.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface PersonalCenterView {
    Activity getHostActivity();//获取基本activity

    Fragment asFragment();//获取fragment

    /**
     * The widget getters promise no non-null result; in the fragment they return null while its
     * view is not bound.
     */
    NotifyingScrollView getScrollView();//直接返回scrollview

    ImageView getUserLogoView();//直接返回头像的view

    TextView getLoginRegisterView();//直接返回登录注册的view

    RelativeLayout getSignBaseLayout();//直接返回签到部分的布局

    TextView getSignRemindView();//直接返回签到提示view

    LinearLayout getSignInLayout();//直接返回签到布局

    LinearLayout getNotSignRemindLayout();//直接返回未签到的部分布局

    TextView getNotSignRemindView();//直接返回未签到提醒view

    LinearLayout getPointInfoLayout();//获取积分信息所在布局

    LinearLayout getPointRulesLayout();//获取积分规则按钮布局

    TextView getPointNumView();//获取积分数额view

    LinearLayout getPointWithdrawLayout();//获取积分提现布局

    LinearLayout getPointStoreLayout();//获取积分商城布局

    TextView getEstimateThisMonthView();//获取本月预估view

    TextView getEstimateLastMonthView();//获取上月预估view

    LinearLayout getGoodsStatusLayout();//获取商品状态布局

    LinearLayout getMyOrderLayout();//获取我的订单布局

    LinearLayout getCollectLayout();//获取收藏夹布局

    LinearLayout getFootprintLayout();//获取我的足迹布局

    LinearLayout getConfigActBaseLayout();//获取活动配置的图片所在的布局

    SuperDraweeView getConfigActImageView();//获取活动配置的图片布局

    LinearLayout getSkeletonRootLayout();//获取骨架图的根布局

    LinearLayout getTkToolsBaseLayout();//获取淘宝客工具部分大布局

    MyGridView getTkToolsGridView();//获取淘宝客工具列表布局

    LinearLayout getActivityBaseLayout();//获取活动部分大布局

    MyGridView getActivityGridView();//获取活动列表布局

    LinearLayout getToolsBaseLayout();//获取工具部分大布局

    MyGridView getToolsGridView();//获取工具列表布局
}
