/*
 * One navigation entry of the 9.9 page: a title and a picture.
 */
package com.dtk.lib_base.entity.index;

/**
 * 9.9 顶部导航的一项
 */
public class NineNavigationBean {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
