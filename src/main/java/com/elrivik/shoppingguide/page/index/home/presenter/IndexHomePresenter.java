/*
 * Drives the home page through the IndexHomeView getters: loadTopData fills the search hint, the
 * sign-in blocks and the message dot; loadPageData turns the category list into pager pages and
 * tabs; loadCategoryGrid lists the same categories by name. Requests go into one
 * CompositeDisposable that stop disposes and start replaces, so after a stop, start has to run
 * before the next load. categories and pageAdapter are filled only once a category answer arrives.
 */
package com.elrivik.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.index.HomeTopBean;
import com.dtk.lib_base.entity.index.IndexCategoryBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.elrivik.shoppingguide.page.index.home.IndexHomeView;
import com.elrivik.shoppingguide.page.index.home.adapter.IndexPageAdapter;
import com.elrivik.shoppingguide.page.index.home.fragment.IndexGoodsPageFragment;
import com.elrivik.shoppingguide.page.search.SearchActivity;
import com.elrivik.shoppingguide.util.track.analytics.event.TrackReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页 presenter: 顶部数据 (搜索推荐词, 签到, 消息点), 分类 Tab 与其商品页, 分类九宫格
 */
public class IndexHomePresenter {
    private final IndexHomeView view;
    /**
     * Not final because start swaps in a new composite: an RxJava CompositeDisposable disposes
     * anything added after it was disposed itself, so a load between stop and start would be
     * cancelled at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Empty until showPages runs, and loadCategoryGrid then shows no cells.
     */
    private List<IndexCategoryBean> categories = new ArrayList<>();
    private IndexPageAdapter pageAdapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void start() {
        // Replaces only a disposed composite, so calling start twice keeps the requests already
        // running.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    public void stop() {
        // dispose, unlike clear, cancels pending answers and leaves the composite unusable until
        // start.
        disposables.dispose();
    }

    public void loadTopData() {
        Activity activity = view.getHostActivity();
        disposables.add(ApiHelper.INSTANCE.getHomeTop(SignUtil.sign(new HashMap<String, String>(), activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code or missing data leaves the header as it was; failures are
                    // only logged.
                    if (result.getCode() == 0 && result.getData() != null) {
                        showTopData(result.getData());
                    }
                }, e -> LogUtil.debug("IndexHomePresenter--loadTopData--" + e)));
    }

    private void showTopData(HomeTopBean top) {
        view.getSearchRecommendText().setText(top.getSearch_hint());
        // Only the value 1 counts as signed; 0 or 2, for example, shows the not-signed block with
        // its remind text.
        boolean signed = top.getIs_signed() == 1;
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignContentBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        if (!signed) {
            ((TextView) view.getNotSignBase().findViewById(R.id.tv_index_home_not_sign_remind))
                    .setText(top.getSign_remind());
        }
        // The dot shows for any positive count, such as 3, and hides for 0 or less.
        view.getMsgPointView().setVisibility(top.getUnread_msg() > 0 ? View.VISIBLE : View.GONE);
    }

    public void loadPageData() {
        Activity activity = view.getHostActivity();
        disposables.add(ApiHelper.INSTANCE.getHomeCategories(SignUtil.sign(new HashMap<String, String>(), activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0 && result.getData() != null) {
                        showPages(result.getData());
                    }
                }, e -> LogUtil.debug("IndexHomePresenter--loadPageData--" + e)));
    }

    private void showPages(List<IndexCategoryBean> list) {
        // Kept so that loadCategoryGrid lists the same categories, in the same order, as the
        // pages.
        categories = list;
        // A new adapter on each answer, built on the page fragment's child manager so the pages
        // belong to the home fragment.
        pageAdapter = new IndexPageAdapter(view.getFragment().getChildFragmentManager(), list);
        view.getViewPager().setAdapter(pageAdapter);
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 首页曝光埋点
     */
    public void loadTrackData() {
        TrackReporter.report(view.getHostActivity().getApplicationContext(), "view",
                IndexHomeNewFragment.class.getSimpleName(), "", "normal", null);
    }

    /**
     * 回到首页时刷新顶部数据 (登录或签到后状态会变)
     */
    public void refresh() {
        loadTopData();
    }

    public void onShown() {
        // A static flag on the fragment class, so it holds whatever the last onShown or onHidden
        // call set.
        IndexHomeNewFragment.isActive = true;
    }

    public void onHidden() {
        IndexHomeNewFragment.isActive = false;
    }

    /**
     * 分类九宫格: 一个分类一格, 顺序与 ViewPager 的页相同
     */
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        for (IndexCategoryBean category : categories) {
            names.add(category.getName());
        }
        view.getPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category_grid, names));
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public IndexGoodsPageFragment getPageFragment(int position) {
        // pageAdapter is null until showPages has run, so this needs a delivered category answer;
        // positions follow the category order.
        return pageAdapter.getPageFragment(position);
    }
}
