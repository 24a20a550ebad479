/*
 * Binds the goods-list activity's eleven annotated view fields by resource id and nulls them all
 * on unbind. Each findRequiredView call fails during bind if the layout lacks that id. The quoted
 * field name appears only in that failure message.
 */
package com.elrivik.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app365838.R;

public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_goods_list_title, "field \'tvGoodsListTitle\'");
        target.tvGoodsListTitle = finder.castView(view, R.id.tv_goods_list_title, "field \'tvGoodsListTitle\'");
        view = finder.findRequiredView(source, R.id.linear_left_back, "field \'linearLeftBack\'");
        target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field \'linearLeftBack\'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field \'loadStatusView\'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field \'loadStatusView\'");
        // The recycler is bound from the swipe_target id, the id SwipeToLoadLayout uses for its
        // scrolling child. The refresh container itself comes from swipeToLoadLayout.
        view = finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field \'recyclerGoodsList\'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
        // These five fields form the floating button group: the container, the counter block with
        // its current and total text views, and the back-to-top block.
        view = finder.findRequiredView(source, R.id.relative_float_btn, "field \'relativeFloatBtn\'");
        target.relativeFloatBtn = finder.castView(view, R.id.relative_float_btn, "field \'relativeFloatBtn\'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_num, "field \'linearFloatBtnNum\'");
        target.linearFloatBtnNum = finder.castView(view, R.id.linear_float_btn_num, "field \'linearFloatBtnNum\'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field \'tvFloatBtnNumCurrent\'");
        target.tvFloatBtnNumCurrent = finder.castView(view, R.id.tv_float_btn_num_current, "field \'tvFloatBtnNumCurrent\'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field \'tvFloatBtnNumTotal\'");
        target.tvFloatBtnNumTotal = finder.castView(view, R.id.tv_float_btn_num_total, "field \'tvFloatBtnNumTotal\'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field \'linearFloatBtnToTop\'");
        target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_btn_to_top, "field \'linearFloatBtnToTop\'");
        // The title bar that initViews passes to StatusBarUtil.adaptTitleBar.
        view = finder.findRequiredView(source, R.id.ll_title_bar, "field \'ll_title_bar\'");
        target.ll_title_bar = finder.castView(view, R.id.ll_title_bar, "field \'ll_title_bar\'");
    }

    /**
     * Clears every field bound above, so that no view survives past unbind.
     */
    @Override public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.loadStatusView = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.ll_title_bar = null;
    }
}
