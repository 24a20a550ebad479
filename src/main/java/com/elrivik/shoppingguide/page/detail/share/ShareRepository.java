/*
 * Supplies data for the share record screen: overall share statistics, one page of share history
 * filtered by status and date period, and the fixed list of status filter labels. Both network
 * calls sign their parameters through SignUtil with the application context, run on the io
 * scheduler and deliver on the Android main thread.
 */
package com.elrivik.shoppingguide.page.detail.share;

import android.content.Context;

import com.elrivik.shoppingguide.page.detail.contract.ShareRecordContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRepository implements ShareRecordContract.Repository {
    @Override
    public Observable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context) {
        HashMap<String, String> signParams = new HashMap<>();
        return ApiHelper.INSTANCE
                .getShareStatistics(SignUtil.sign(signParams, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String status, String period, int pageNo) {
        Map<String, String> signParams = new HashMap<>();
        signParams.put("date", period);
        signParams.put("status", status);
        // Page number and page size are sent as decimal strings; the size is fixed at 10, so every
        // history request asks for ten records per page.
        signParams.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        signParams.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiHelper.INSTANCE
                .getShareHistoryList(SignUtil.sign(signParams, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new list on each call, so callers may change it; the first label means all
     * statuses, followed by four specific states in a fixed order.
     */
    public List<String> getStatusFilters() {
        List<String> filters = new ArrayList<>();
        filters.add("全部状态");
        filters.add("已结算");
        filters.add("已失效");
        filters.add("已付款");
        filters.add("已到账");

        return filters;
    }
}
