/*
 * A category tab as an id and a display name, both strings.
 */
package com.dtk.lib_base.entity.index;

/**
 * 首页 / 9.9 的分类 Tab: 一页一个分类的商品
 */
public class IndexCategoryBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
