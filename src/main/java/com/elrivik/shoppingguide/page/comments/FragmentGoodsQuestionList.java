/*
 * Lists the questions for one item, identified by the tbId argument, with pull-to-refresh and a
 * retry action on failure. initView reads the argument, disables load-more, sets up the list and
 * then asks the presenter for data. QuestionListPresenter replies through showComments or
 * showError, using the same response type as the comments page. A tap on any child view of a row
 * is passed to the host, which onAttach requires to be a GoodsDetailsCommentsActivity.
 */
package com.elrivik.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.elrivik.shoppingguide.page.comments.contract.QuestionListContract;
import com.elrivik.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpBasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品问答列表
 */
public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionListContract.QuestionListView {

    public static String ARG_TB_ID = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * Created with null and filled only by setNewData in showComments.
     */
    private GoodsQEListAdapter questionAdapter;
    /**
     * Read from the arguments in initView. It stays null when no arguments were given and is sent
     * unchanged with every request.
     */
    private String tbId;
    /**
     * Set in onAttach and cleared in onDetach(). The child-click listener calls onQuestionClicked on it.
     */
    private GoodsDetailsCommentsActivity activity;

    @Override
    protected MvpBasePresenter createPresenter() {
        // loadQuestions casts getPresenter() to QuestionListPresenter, so the object created here
        // must be one.
        return createQuestionListPresenter();
    }

    // 创建商品Fragment的实例，并传递必要参数
    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragmentGoodsQuestionList = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragmentGoodsQuestionList.setArguments(args);
        return fragmentGoodsQuestionList;
    }

    private void loadArguments(Bundle args) {
        if (args != null) {
            tbId = args.getString(ARG_TB_ID);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is any other kind of Context.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    protected QuestionListPresenter createQuestionListPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the comments list layout, which supplies the three views bound by the @Bind
        // fields.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View parent) {
        Bundle args = getArguments();
        loadArguments(args);

        // 显示加载状态
        load_status_view.showLoading();

        // 禁止SwipeToLoadLayout加载更多
        swipeToLoadLayout.setLoadMoreEnabled(false);


        // 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(() -> {
            loadQuestions();
        });


        // 设置加载错误界面点击事件
        load_status_view.setRetryClickListener(v -> {
            loadQuestions();
        });

        questionAdapter = new GoodsQEListAdapter(null);
        // activity serves as the Context for the layout manager, so initView must run while the
        // fragment is attached.
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(questionAdapter);
        // The adapter, view and position are not passed on, so the host receives the same call for
        // every row and every child view.
        questionAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // 列表子控件点击交给宿主Activity处理
            activity.onQuestionClicked();

        });

        // Starts the first load, as FragmentComments does.
        loadQuestions();
    }

    /**
     * Called at the end of initView and from the refresh and retry listeners. It sends
     * the host activity and tbId to the presenter.
     */
    private void loadQuestions(){
        ((QuestionListPresenter) getPresenter()).requestQuestions(activity,tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse commentsResponse) {

        // As in FragmentComments: content first, the empty view when there are no questions.
        load_status_view.showContent();
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        // Null or empty comments leave the previous rows in the adapter and show the empty view
        // over them.
        if(commentsResponse.getComments()!=null && !commentsResponse.getComments().isEmpty()){
            questionAdapter.setNewData(commentsResponse.getComments());
        }else{
            load_status_view.showEmpty();
        }
    }

    /**
     * The Throwable is neither shown nor logged, so every failure produces the same error view.
     */
    @Override
    public void showError(Throwable e) {
        // Ends a running pull-to-refresh; the retry listener set in initView loads again.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        load_status_view.showError();
    }
}
