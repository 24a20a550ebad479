package com.elrivik.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;

import java.util.HashMap;

/**
 * Loads the questions of a goods (in the comments shape) and hands them to the view the way
 * CommentsPresenter does. A refused or failed request shows the view's error state.
 */
public class QuestionListPresenter extends CommentsPresenter {

    public void requestQuestions(Context context, String tbId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tbId", tbId);
        show(ApiHelper.INSTANCE.getGoodsQuestions(SignUtil.sign(params, context.getApplicationContext())));
    }
}
