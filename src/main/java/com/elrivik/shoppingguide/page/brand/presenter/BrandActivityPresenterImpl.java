/*
 * Fills the brand page from one request: it signs an empty parameter map, fetches the tabs on an
 * IO thread and handles the result on the main thread. A nonzero code or a missing body goes to
 * showError. Otherwise the title and top image are set, and if there are tabs, the ViewPager gets
 * one BrandPickListFragment per tab and the tab layout is bound to it.
 */
package com.elrivik.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.base.BaseFgActivity;
import com.elrivik.shoppingguide.page.brand.BrandPickListFragment;
import com.elrivik.shoppingguide.page.brand.BrandTabView;
import com.elrivik.shoppingguide.page.brand.bean.BrandTabsData;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BrandActivityPresenterImpl implements BrandActivityPresenter {

    private final BrandTabView view;

    public BrandActivityPresenterImpl(BrandTabView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading(null);
        ApiHelper.INSTANCE.getBrandTabs(SignUtil.sign(new HashMap<String, String>(), view.getBaseFgActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A server-side failure and an absent body both end as an error built from the
                    // message, while a network or parse error reaches showError directly.
                    if (result.getCode() != 0 || result.getData() == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else {
                        showTabs(result.getData());
                    }
                }, view::showError);
    }

    private void showTabs(BrandTabsData data) {
        BaseFgActivity activity = view.getBaseFgActivity();
        view.getTitleView().setText(data.getTitle());
        Glide.with(activity).load(data.getTop_image()).into(view.getIconView());
        List<BrandTabsData.Tab> tabs = data.getTabs();
        // The title and image are already set by this point, so a page without tabs still shows
        // its header above the empty view.
        if (tabs == null || tabs.isEmpty()) {
            view.showEmpty();
            return;
        }
        // FragmentStatePagerAdapter creates a fragment only when its page is needed and may drop
        // and recreate pages far from the current one, so getItem builds a fresh fragment each
        // time.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BrandTabsData.Tab tab = tabs.get(position);
                // The position is passed on, so each list page knows its own index among the tabs.
                return BrandPickListFragment.newInstance(tab.getId(), tab.getName(), tab.getParam1(),
                        tab.getParam2(), position, tab.getPage_url(), null);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // The tab layout is bound after setAdapter, so it can read the page count and the titles
        // from getPageTitle.
        view.getTabLayout().setViewPager(view.getViewPager());
        view.hideLoading();
    }
}
