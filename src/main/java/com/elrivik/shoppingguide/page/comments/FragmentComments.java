/*
 * Shows the comments for one item, identified by the tbId argument, in a pull-to-refresh list
 * whose header holds keyword tags. initView reads the argument, wires the refresh and retry
 * listeners, builds the list adapter and its header, then starts a request. The presenter answers
 * through showComments or showError. The header holds two RecyclerViews that share one tag
 * adapter, and the expanded flag, toggled by the arrow button, decides which of the two is
 * visible. The host must be a GoodsDetailsCommentsActivity, because onAttach casts to it.
 */
package com.elrivik.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.elrivik.shoppingguide.page.comments.contract.CommentsContract;
import com.elrivik.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.elrivik.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.elrivik.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpBasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * 评论详情
 */
public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {

    /**
     * newInstance stores the id under this key and loadArguments reads it back. The field is
     * static but not final, so the key must stay the same between those two calls.
     */
    public static String ARG_TB_ID = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;


    private GoodsCommentsAdapter commentsAdapter;
    private String tbId;
    /**
     * Set in onAttach and cleared in onDetach. initView and setupHeader use it as the Context for
     * layout managers and inflation, so they must run while the fragment is attached.
     */
    private GoodsDetailsCommentsActivity activity;
    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;
    /**
     * false shows the single-line tag list and true shows the full one. The value survives header
     * rebuilds in showComments.
     */
    private boolean expanded = false;
    /**
     * A single adapter backs both tag RecyclerViews, so setting data once fills the collapsed and
     * the expanded view alike.
     */
    private CommentsTagFlexBoxAdapter tagAdapter;
    private AppCompatImageButton arrowButton;


    @Override
    protected MvpBasePresenter createPresenter() {
        return createCommentsPresenter();
    }

    /**
     * loadComments casts getPresenter() to CommentsPresenter, so the object returned here must be
     * one.
     */
    protected CommentsPresenter createCommentsPresenter() {
        return new CommentsPresenter();
    }

    // 创建评论Fragment的实例，并传递必要参数
    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragmentComments = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragmentComments.setArguments(args);
        return fragmentComments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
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

    /**
     * Drops the host reference after super.onDetach(), so activity is null from here on.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    private void loadArguments(Bundle args) {
        // Without arguments, tbId stays null and that null is sent with every request.
        if (args != null) {
            tbId = args.getString(ARG_TB_ID);
        }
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
            loadComments();
        });


        // 设置加载错误界面点击事件
        load_status_view.setRetryClickListener(v -> {
            loadComments();
        });

        // Created with null and filled only through setNewData in showComments.
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // The header is added before the adapter is attached to swipeTarget, and commentsAdapter
        // must already exist here.
        setupHeader();
        swipeTarget.setAdapter(commentsAdapter);


        // 开始加载评论列表
        loadComments();
    }

    private void setupHeader() {

        // 给评论Adapter设置一个头部
        View header = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        // showComments checks getHeaderLayoutCount to detect that this header was removed and must
        // be rebuilt.
        commentsAdapter.addHeaderView(header);
        // Registers a load-more listener with an empty body on swipeTarget. No further pages are
        // requested; showComments ends the list with loadMoreEnd.
        commentsAdapter.setOnLoadMoreListener(()->{

        },swipeTarget);
        // 获得对应的控件
        singleLineRecycler = header.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = header.findViewById(R.id.rv_comments);
        arrowButton = header.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowState();
        });
        // Applies the current expanded value to a newly built header, so a rebuilt header keeps
        // the last state.
        updateArrowState();

        // 初始化FlexBox的LayoutManager
        MyFlexboxLayoutManager singleLineManager = new MyFlexboxLayoutManager(activity);
        singleLineManager.setFlexDirection(FlexDirection.ROW);
        singleLineManager.setFlexWrap(FlexWrap.WRAP);
        singleLineManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager allInOneManager = new MyFlexboxLayoutManager(activity);
        allInOneManager.setFlexDirection(FlexDirection.ROW);
        allInOneManager.setFlexWrap(FlexWrap.WRAP);
        allInOneManager.setJustifyContent(JustifyContent.FLEX_START);


        // 给RecyclerView设置LayoutManager
        commentsRecycler.setLayoutManager(allInOneManager);
        singleLineRecycler.setLayoutManager(singleLineManager);


        // Starts empty and receives the keywords in showComments. Every call to setupHeader
        // replaces it.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);

    }

    /**
     * 请求评论列表
     */
    private void loadComments(){
        ((CommentsPresenter) getPresenter()).requestComments(getContext(),tbId);
    }



    @Override
    public void showComments(GoodsDCommentsResponse commentsResponse) {

        // showContent runs first so that a later showEmpty can override it when there are no
        // comments.
        load_status_view.showContent();
        // Stops the spinner only when this load came from a pull-to-refresh.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        // With keywords, a header removed by an earlier response without keywords is rebuilt
        // before the tags are set. Without keywords, the header is removed.
        if(commentsResponse.getKeywords()!=null && !commentsResponse.getKeywords().isEmpty()){
            if(commentsAdapter.getHeaderLayoutCount()==0){
                // setupHeader creates a new tagAdapter and new tag recyclers, so the tags must be
                // set after this call.
                setupHeader();
            }
            tagAdapter.setNewData(commentsResponse.getKeywords());
        }else{
            // 没有关键字，从适配器移除头部
            commentsAdapter.removeAllHeaderView();
        }

        // Example: two comments fill the list and close it with the end footer. Zero or null
        // comments switch the status view to empty after the showContent above.
        if(commentsResponse.getComments()!=null && !commentsResponse.getComments().isEmpty()){
            // 给评论列表添加数据
            commentsAdapter.setNewData(commentsResponse.getComments());
            // 添加一个暂无更多评论了的Footer
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }else{
            load_status_view.showEmpty();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Ends a running pull-to-refresh; the retry listener set in initView loads again.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        load_status_view.showError();
    }

    /**
     * Makes exactly one of the two tag lists visible. The arrow points down when collapsed and up
     * when expanded.
     */
    private void updateArrowState() {

        if (!expanded) {

            // Arrow的指向向下的时候，
            // 用箭头按钮做一个开关，控制两个RecyclerView谁显示
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);

        } else {


            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);

        }


    }



}
