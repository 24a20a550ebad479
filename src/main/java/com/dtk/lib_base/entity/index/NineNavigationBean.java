package com.dtk.lib_base.entity.index;

/**
 * 9.9 顶部导航的一项: 点击打开该标签的商品列表
 */
public class NineNavigationBean {
    private String title;
    private String pic;
    private String tag;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getTag() {
        return tag;
    }
}
