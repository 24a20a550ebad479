/*
 * Holds the 9.9 page answer: its navigation entries and its category tabs, which reuse the home
 * page's category type.
 */
package com.dtk.lib_base.entity.index;

import java.util.List;

/**
 * 9.9 页数据: 顶部导航与分类 Tab
 */
public class NineIndexBean {
    private List<NineNavigationBean> navigation;
    private List<IndexCategoryBean> tabs;

    public List<NineNavigationBean> getNavigation() {
        return navigation;
    }

    public List<IndexCategoryBean> getTabs() {
        return tabs;
    }
}
