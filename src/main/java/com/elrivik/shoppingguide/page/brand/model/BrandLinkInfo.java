/*
 * Holds a title and a link string. The fields are package-visible, so code in this package can
 * read them without going through the getters.
 */
package com.elrivik.shoppingguide.page.brand.model;

public class BrandLinkInfo {
    String title;
    String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
