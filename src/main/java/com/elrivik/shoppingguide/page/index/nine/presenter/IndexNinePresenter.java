/*
 * Loads the 9.9 page in one call, from either the default endpoint or a given url, and fills the
 * view from the answer: a navigation grid when the answer has one, and a pager with one page per
 * tab. The load type only decides whether the loading state is shown first; each answer stops the
 * refresh indicator and ends in the error, empty or content state.
 */
package com.elrivik.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.index.NineIndexBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.index.home.adapter.IndexPageAdapter;
import com.elrivik.shoppingguide.page.index.nine.IndexNineView;
import com.elrivik.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 包邮专区 presenter: 顶部导航, 分类 Tab 与其商品页
 */
public class IndexNinePresenter {
    /** 下拉刷新: 不显示加载状态 */
    private static final int LOAD_REFRESH = 70001;
    /** 首次加载 / 重试: 显示加载状态 */
    private static final int LOAD_FIRST = 70002;
    /**
     * Navigation icons per grid row; 7 items, for example, give one row of 5 and one row of 2.
     */
    private static final int NAVIGATION_COLUMNS = 5;

    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * Any type other than LOAD_REFRESH, such as LOAD_FIRST or 0, shows the loading state first.
     */
    public void loadData(int loadType) {
        load(ApiHelper.INSTANCE.getNineIndex(signedParams()), loadType);
    }

    public void refresh() {
        loadData(LOAD_REFRESH);
    }

    /**
     * 推送或链接给出的地址: 从该地址加载 9.9 页
     */
    public void loadByUrl(String url) {
        // Always shows the loading state, as a first load does.
        load(ApiHelper.INSTANCE.getNineIndexByUrl(url, signedParams()), LOAD_FIRST);
    }

    private Map<String, String> signedParams() {
        return SignUtil.sign(new HashMap<String, String>(), view.getContextActivity().getApplicationContext());
    }

    private void load(Observable<BaseResult<NineIndexBean>> call, int loadType) {
        if (loadType != LOAD_REFRESH) {
            view.showLoading("");
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stopped on both the answer path and the error path, so a pull-to-refresh
                    // indicator does not stay spinning.
                    view.getSwipeLayout().setRefreshing(false);
                    if (result.getCode() != 0) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData() == null || result.getData().getTabs() == null
                            || result.getData().getTabs().isEmpty()) {
                        // An answer without tabs counts as empty even when it carries navigation,
                        // since the pager would have no pages.
                        view.showEmpty();
                    } else {
                        showData(result.getData());
                        view.showContent();
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(e);
                });
    }

    private void showData(NineIndexBean data) {
        Activity activity = view.getContextActivity();
        // A missing navigation list leaves the grid as an earlier load set it.
        if (data.getNavigation() != null) {
            view.getNavigationView().setLayoutManager(new GridLayoutManager(activity, NAVIGATION_COLUMNS));
            view.getNavigationView().setAdapter(new NineNavigationAdapter(activity, data.getNavigation()));
        }
        // Pages are rebuilt from the tabs on every successful load.
        view.getViewPager().setAdapter(new IndexPageAdapter(view.provideFragmentManager(), data.getTabs()));
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
