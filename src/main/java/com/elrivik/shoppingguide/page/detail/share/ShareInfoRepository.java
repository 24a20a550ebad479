/*
 * Fetches share info from the server through ApiHelper's shared service, sending only the
 * signature built from an empty parameter map and the application context. The request runs on
 * RxJava's io scheduler and its result arrives on the Android main thread, so subscribers can
 * update views directly.
 */
package com.elrivik.shoppingguide.page.detail.share;

import android.content.Context;

import com.elrivik.shoppingguide.page.detail.contract.ShareInfoContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;

import io.reactivex.Observable;

import java.util.HashMap;

public class ShareInfoRepository implements ShareInfoContract.Repository {

    @Override
    public Observable<BaseResult<String>> fetchShareInfo(Context context) {

        HashMap<String, String> signParams = new HashMap<>();
        return ApiHelper.INSTANCE
                .getShareInfo(SignUtil.sign(signParams, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
