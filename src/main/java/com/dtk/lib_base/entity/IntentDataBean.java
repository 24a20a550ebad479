package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push or a link asks a page to do, passed as the intent extra "intentBean":
 * type 6 opens url, type 13 opens the first page; eventRoute is the click's track route.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
