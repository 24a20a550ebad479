/*
 * Saves a goods share image on the server. The caller's ids, image URL, coupon condition and image
 * type go into one parameter map, which is signed with the context and sent through a freshly
 * created API service. The work runs on the io scheduler and the result comes back on the Android
 * main thread.
 */
package com.elrivik.shoppingguide.page.detail.share;

import android.content.Context;

import com.elrivik.shoppingguide.network.ApiServiceFactory;
import com.dtk.lib_net.api.ApiHelper;
import com.elrivik.shoppingguide.page.detail.contract.SharePicContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.sign.SignUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SharePicRepository implements SharePicContract.Repository {


    @Override
    public Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context,String uid, String goodsId, String imgUrl, String couponCondition, String imgType) {
        Map<String, Object> signParams = new HashMap<>();
        // The route travels as the "r" entry of the same map, so it is passed to signObjects along
        // with the request fields.
        signParams.put("r", "details/save-goods-share-img");
        signParams.put("id", uid);
        signParams.put("goodsid", goodsId);
        signParams.put("imgs", imgUrl);

        signParams.put("has_quan", couponCondition);

        signParams.put("type", imgType);
        // Creates a service for ApiHelper's base URL on every call, rather than using ApiHelper's
        // shared service like the other repositories.
        return ApiServiceFactory.create(ApiHelper.BASE_URL)
                .saveGoodsShareImg(SignUtil.signObjects(signParams, context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


}
