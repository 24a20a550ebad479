/*
 * Declares two repository calls: one fetches share statistics from a context alone, the other
 * fetches share history filtered by status and period and paged by pageNo, both returning an
 * Observable of a BaseResult.
 */
package com.elrivik.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import io.reactivex.Observable;

public interface ShareRecordContract {

    interface Repository {
        Observable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context);

        Observable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String status,
                                                                          String period, int pageNo);
    }
}
