/*
 * Holds one page of share-history records with their overall count; only total and list have
 * getters.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the share history: the records matching the filter, their total, and the page.
 */
public class ShareHistoryListResponse {

    private int total;
    /**
     * pageNo and pageSize are stored but have no getters, so callers keep track of paging
     * themselves.
     */
    private int pageNo;
    private int pageSize;
    private List<Record> list;

    public int getTotal() {
        return total;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Record {

        private String id;
        private String goodsId;
        private String title;
        /**
         * Status, date and commission are strings, passed on as the server sends them.
         */
        private String status;
        private String date;
        private String commission;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getCommission() {
            return commission;
        }
    }
}
