/*
 * Shows one category's goods as a vertical list and loads the first page whenever the view is
 * created or a new intent arrives. The category id travels in the fragment arguments, so it
 * survives re-creation; recyclerView is non-null only while a view exists, which onNewIntent
 * checks. Requests are held in disposables and cleared in onDestroyView, so no answer reaches a
 * destroyed view.
 */
package com.elrivik.shoppingguide.page.index.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.list.adapter.GoodsListAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页 / 9.9 ViewPager 的一页: 一个分类的商品列表
 */
public class IndexGoodsPageFragment extends Fragment {
    private static final String ARG_CATEGORY_ID = "category_id";

    private RecyclerView recyclerView;
    private GoodsListAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * loadGoods reads the category id back from these arguments, so pages are made here and not
     * with the bare constructor.
     */
    public static IndexGoodsPageFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        IndexGoodsPageFragment fragment = new IndexGoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_goods_page, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_index_goods_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Loads on every view creation, so a page whose view was destroyed fetches its list again
        // when it comes back.
        loadGoods();
        return view;
    }

    /**
     * 推送打开本页: 回到列表顶部并重新加载
     */
    public void onNewIntent(Intent intent) {
        // With no view, there is nothing to scroll or fill, and the intent is ignored.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            loadGoods();
        }
    }

    private void loadGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", getArguments().getString(ARG_CATEGORY_ID));
        params.put("pageNo", "1");
        disposables.add(ApiHelper.INSTANCE.getCategoryGoods(SignUtil.sign(params, getContext().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code keeps the list as it was; failures are only logged.
                    if (result.getCode() == 0) {
                        adapter.setNewData(result.getData());
                    }
                }, e -> LogUtil.debug("IndexGoodsPageFragment--loadGoods--" + e)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, so the composite still accepts requests when the view is created
        // again.
        disposables.clear();
        recyclerView = null;
    }
}
