/*
 * Loads one brand list page by its page id and turns each brand into a BrandPageState for
 * BrandListAdapter. prepare creates the adapter and sets up the list; until then, loadData does
 * nothing. Each request goes into a shared CompositeDisposable that destroy clears. Both outcomes
 * stop the swipe refresh indicator before the brands, the empty view or the error is shown.
 */
package com.elrivik.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.brand.BrandPickListView;
import com.elrivik.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.elrivik.shoppingguide.page.brand.bean.BrandListItemData;
import com.elrivik.shoppingguide.page.brand.model.BrandPageState;
import com.elrivik.shoppingguide.page.brand.model.BrandTagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The one presenter of both brand list fragments.
 */
public class BrandPickPresenterImpl implements BrandPickPresenter {

    private final BrandPickListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BrandListAdapter adapter;

    public BrandPickPresenterImpl(BrandPickListView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        adapter = new BrandListAdapter(view.getHostActivity());
        view.getRecyclerList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerList().setAdapter(adapter);
        view.getSwipeLayout().setLoadMoreEnabled(false);
    }

    /**
     * A page not prepared yet has nothing to reload: it loads on its first show.
     */
    @Override
    public void loadData(int loadType) {
        if (adapter == null) {
            return;
        }
        // A pull to refresh keeps its own swipe indicator instead of the full loading view.
        if (loadType != 70001) {
            view.showLoading(null);
        }
        Map<String, String> params = new HashMap<>();
        // The page id is sent as a decimal string, since each signed parameter is a string: page
        // id 12 is sent as "12".
        params.put("page_id", String.valueOf(view.getPageId()));
        disposables.add(ApiHelper.INSTANCE.getBrandList(SignUtil.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    if (result.getCode() != 0) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else {
                        showBrands(result.getData());
                    }
                }, error -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(error);
                }));
    }

    private void showBrands(List<BrandListItemData> brands) {
        List<BrandPageState> items = new ArrayList<>();
        // A null list in a successful response is handled like an empty one and ends in the empty
        // view.
        if (brands != null) {
            for (BrandListItemData brand : brands) {
                // The brand's label and discount become the row's tag, which the adapter prints
                // joined by a space.
                BrandTagInfo tag = new BrandTagInfo();
                tag.setLabel(brand.getLabel());
                tag.setValue(brand.getDiscount());
                BrandPageState item = new BrandPageState();
                // The index is read before the add, so it matches the item's position: three
                // brands get 0, 1 and 2.
                item.setIndex(items.size());
                item.setTitle(brand.getName());
                item.setHeaderInfo(tag);
                item.setItemData(brand);
                items.add(item);
            }
        }
        // The adapter is replaced even when the list is empty, so rows from an earlier load don't
        // stay under the empty view.
        adapter.setNewData(items);
        if (items.isEmpty()) {
            view.showEmpty();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void destroy() {
        // clear keeps the container usable, so a later loadData can still add requests to it.
        disposables.clear();
    }
}
