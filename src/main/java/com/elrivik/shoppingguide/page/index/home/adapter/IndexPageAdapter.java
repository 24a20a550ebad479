/*
 * Builds one goods page per category up front, in list order, and hands those instances to the
 * pager; each title is the name of the category at the same position. getPageFragment lets
 * presenters reach a page by position.
 */
package com.elrivik.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dtk.lib_base.entity.index.IndexCategoryBean;
import com.elrivik.shoppingguide.page.index.home.fragment.IndexGoodsPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 Tab 的 ViewPager adapter: 一个分类一页商品 (首页与 9.9 共用)
 */
public class IndexPageAdapter extends FragmentStatePagerAdapter {
    private final List<IndexCategoryBean> categories;
    private final List<IndexGoodsPageFragment> fragments = new ArrayList<>();

    public IndexPageAdapter(FragmentManager fm, List<IndexCategoryBean> categories) {
        super(fm);
        this.categories = categories;
        for (IndexCategoryBean category : categories) {
            fragments.add(IndexGoodsPageFragment.newInstance(category.getId()));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt page rather than creating a new instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the pages built in the constructor, not from the categories list.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    public IndexGoodsPageFragment getPageFragment(int position) {
        return fragments.get(position);
    }
}
