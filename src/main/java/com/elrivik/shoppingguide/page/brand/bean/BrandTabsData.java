package com.elrivik.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * The brand page's title, top image and tabs, as the API returns them.
 */
public class BrandTabsData {

    private String title;
    private String top_image;
    private List<Tab> tabs;

    public String getTitle() {
        return title;
    }

    public String getTop_image() {
        return top_image;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /**
     * One tab: the list page it shows and that page's background image.
     */
    public static class Tab {
        private int id;
        private String name;
        private String param1;
        private String param2;
        private String page_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParam1() {
            return param1;
        }

        public String getParam2() {
            return param2;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}
