/*
 * Inflates fragment_goods_qe_details with a plain MvpBasePresenter and an empty initView, so it
 * binds no views and loads no data. newInstance stores the id in the arguments, but nothing here
 * reads it. The fragment keeps a GoodsDetailsCommentsActivity reference from onAttach until
 * onDetach.
 */
package com.elrivik.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpBasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment{

    /**
     * Uses the same key string as the other fragments in this package.
     */
    public static String ARG_TB_ID = "tbID";

    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbId){
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID,tbId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is any other activity.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    /**
     * Clears the host reference after super.onDetach().
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected MvpBasePresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View parent) {

    }
}
