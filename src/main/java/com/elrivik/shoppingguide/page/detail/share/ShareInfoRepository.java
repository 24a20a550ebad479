package com.elrivik.shoppingguide.page.detail.share;

import android.content.Context;

import com.elrivik.shoppingguide.page.detail.contract.ShareInfoContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;

import io.a.l_2;

import java.util.HashMap;

/**
 * Fetches share info. No query fields are sent, but the empty map still goes through
 * SignUtil.sign, which is given the application context.
 */
public class ShareInfoRepository implements ShareInfoContract.Repository {

    @Override
    public l_2<BaseResult<String>> fetchShareInfo(Context context) {

        HashMap<String, String> signParams = new HashMap<>();
        return ApiHelper.INSTANCE
                .getShareInfo(SignUtil.sign(signParams, context.getApplicationContext()))
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a());
    }
}
