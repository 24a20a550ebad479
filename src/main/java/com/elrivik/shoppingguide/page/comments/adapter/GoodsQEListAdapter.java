/*
 * Binds each question of a goods into an item_goods_question row: convert sets the content and
 * date text views from the comment bean and passes the content view's id to the base adapter's
 * addOnClickListener.
 */
package com.elrivik.shoppingguide.page.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * The questions asked about a goods; a click on a question's text is a child click.
 */
public class GoodsQEListAdapter extends BaseListAdapter<GoodsDCommentsResponse.CommentsBean> {

    public GoodsQEListAdapter(List<GoodsDCommentsResponse.CommentsBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder helper, GoodsDCommentsResponse.CommentsBean item) {
        ((TextView) helper.itemView.findViewById(R.id.tv_question_content)).setText(item.getContent());
        ((TextView) helper.itemView.findViewById(R.id.tv_question_date)).setText(item.getDate());
        // Only the content text is registered here; the date text is not.
        addOnClickListener(helper, R.id.tv_question_content);
    }
}
