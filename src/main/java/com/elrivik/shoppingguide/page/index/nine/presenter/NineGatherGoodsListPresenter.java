/*
 * Loads the first page of 9.9 goods for the tag the screen was opened with and shows it in the
 * view's RecyclerView. Requests go into the view's CompositeDisposable, so reset, which clears it,
 * drops any answer still pending before a new load starts. Each answer stops the refresh indicator
 * and picks the error, empty or content state.
 */
package com.elrivik.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.elrivik.shoppingguide.page.list.adapter.GoodsListAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 商品列表 presenter: 按 "intent_tag" 加载商品
 */
public class NineGatherGoodsListPresenter implements GoodsListPresenter {
    /** 下拉刷新: 不显示加载状态 */
    private static final int LOAD_REFRESH = 70001;

    private final NineGatherGoodsListView view;

    public NineGatherGoodsListPresenter(NineGatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        // clear, not dispose, so the same composite accepts the next load's request.
        view.getDisposables().clear();
    }

    @Override
    public void loadGoodsList(int loadType) {
        // 70001 is the same value as IndexNinePresenter's refresh type, so passing it skips the
        // loading state; any other value shows it.
        if (loadType != LOAD_REFRESH) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        // Only page 1 is requested, for the tag in the screen's intent.
        params.put("tag", view.getIntentData().getStringExtra("intent_tag"));
        params.put("pageNo", "1");
        view.getDisposables().add(ApiHelper.INSTANCE.getNineGoodsList(SignUtil.sign(params, view.getContextActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    if (result.getCode() != 0) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData() == null || result.getData().isEmpty()) {
                        // The adapter is not touched, so an earlier list stays in it behind the
                        // empty state.
                        view.showEmpty();
                    } else {
                        RecyclerView recyclerView = view.getRecyclerView();
                        // The list is set up on the first non-empty answer only; later answers
                        // reuse the adapter and replace its data.
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContextActivity()));
                            recyclerView.setAdapter(new GoodsListAdapter(view.getContextActivity()));
                        }
                        ((GoodsListAdapter) recyclerView.getAdapter()).setNewData(result.getData());
                        view.showContent();
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(e);
                }));
    }
}
