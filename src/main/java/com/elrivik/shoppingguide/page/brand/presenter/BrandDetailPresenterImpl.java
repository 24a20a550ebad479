/*
 * Drives the brand detail screen. prepare must run first to give the list its layout manager and
 * adapter. loadData then fetches the brand by its id and fills the header texts and the goods
 * list, and destroy clears the requests still running. Load more is switched off, since one
 * response brings the brand and all its goods.
 */
package com.elrivik.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.brand.BrandContentView;
import com.elrivik.shoppingguide.page.brand.bean.BrandDetailInfoJava;
import com.elrivik.shoppingguide.page.list.adapter.GoodsListAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the brand named by the intent extra "intent_id": its name and description go to the
 * content layout, its goods to the list.
 */
public class BrandDetailPresenterImpl implements BrandDetailPresenter {

    private final BrandContentView view;
    /**
     * Holds each request started by loadData, so destroy can stop the ones whose results would
     * still touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;

    public BrandDetailPresenterImpl(BrandContentView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        adapter = new GoodsListAdapter(view.getBaseActivity());
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getBaseActivity()));
        view.getRecyclerView().setAdapter(adapter);
        view.getSwipeToLoadLayout().setLoadMoreEnabled(false);
    }

    @Override
    public void loadData(int loadType) {
        // On a pull to refresh (70001) the swipe layout already shows its own indicator, so the
        // full loading view appears only for a retry or a first load.
        if (loadType != 70001) {
            view.showLoading(null);
        }
        Map<String, String> params = new HashMap<>();
        // The id is read from the activity's intent on each call, so a retry or a refresh asks for
        // the same brand.
        params.put("id", view.getBaseActivity().getIntent().getStringExtra("intent_id"));
        disposables.add(ApiHelper.INSTANCE.getBrandDetail(SignUtil.sign(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // This runs before the result is checked, so the refresh indicator stops
                    // whether the load worked, failed or came back empty.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A nonzero code is an error, but an absent body with code 0 shows the empty
                    // view instead.
                    if (result.getCode() != 0) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData() == null) {
                        view.showEmpty();
                    } else {
                        showDetail(result.getData());
                    }
                }, error -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.showError(error);
                }));
    }

    private void showDetail(BrandDetailInfoJava detail) {
        ((TextView) view.getContentLayout().findViewById(R.id.tv_brand_name)).setText(detail.getName());
        ((TextView) view.getContentLayout().findViewById(R.id.tv_brand_desc)).setText(detail.getDesc());
        adapter.setNewData(detail.getGoods());
        view.hideLoading();
    }

    @Override
    public void destroy() {
        // Unlike dispose, clear leaves the container usable, so the presenter can still load after
        // destroy.
        disposables.clear();
    }
}
