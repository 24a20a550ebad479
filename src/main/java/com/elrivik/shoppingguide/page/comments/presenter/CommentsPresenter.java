package com.elrivik.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.MvpBasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.elrivik.shoppingguide.page.comments.contract.CommentsContract;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the comments of a goods and hands them to the view. A refused or
 * failed request shows the view's error state.
 */
public class CommentsPresenter extends MvpBasePresenter<CommentsContract.CommentsView> {

    public void requestComments(Context context, String tbId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tbId", tbId);
        show(ApiHelper.INSTANCE.getGoodsComments(SignUtil.sign(params, context.getApplicationContext())));
    }

    /**
     * Hands a comments-shaped answer to the view; the question list shares this with the comments.
     */
    protected void show(Observable<BaseResult<GoodsDCommentsResponse>> call) {
        call.subscribeOn(Schedulers.io())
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
