package com.elrivik.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.MvpBasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.comments.contract.QuestionListContract;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the questions of a goods (in the comments shape) and hands them to the view. A refused or
 * failed request shows the view's error state.
 */
public class QuestionListPresenter extends MvpBasePresenter<QuestionListContract.QuestionListView> {

    public void requestQuestions(Context context, String tbId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tbId", tbId);
        ApiHelper.INSTANCE
                .getGoodsQuestions(SignUtil.sign(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() == null) {
                        return;
                    }
                    if (result.getCode() != 0) {
                        getView().showError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData() != null) {
                        getView().showComments(result.getData());
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showError(e);
                    }
                });
    }
}
