/*
 * Declares the repository call that fetches share info as a string result for a context.
 */
package com.elrivik.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Observable;

public interface ShareInfoContract {

    interface Repository {
        Observable<BaseResult<String>> fetchShareInfo(Context context);
    }
}
