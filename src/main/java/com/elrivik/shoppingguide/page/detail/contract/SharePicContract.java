/*
 * Declares the repository call saveSharePic, which takes a context, uid, goodsId, imgUrl,
 * couponCondition and imgType and returns an Observable of a BaseResult wrapping
 * SaveSharePicResponse.
 */
package com.elrivik.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Observable;

public interface SharePicContract {

    interface Repository {
        Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String uid, String goodsId,
                                                                 String imgUrl, String couponCondition, String imgType);
    }
}
