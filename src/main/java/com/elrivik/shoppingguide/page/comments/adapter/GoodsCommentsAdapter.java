/*
 * Fills each comment row from a CommentsBean with its nick, content and date. The header, the end
 * text and the row types come from BaseListAdapter, which passes only item rows here.
 */
package com.elrivik.shoppingguide.page.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * The comments of a goods: who wrote each, what and when.
 */
public class GoodsCommentsAdapter extends BaseListAdapter<GoodsDCommentsResponse.CommentsBean> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.CommentsBean> data) {
        super(R.layout.item_goods_comment, data);
    }

    /**
     * This runs for item rows only, and the views are looked up on every bind because the base
     * holder keeps none.
     */
    @Override
    protected void convert(RecyclerView.ViewHolder helper, GoodsDCommentsResponse.CommentsBean item) {
        ((TextView) helper.itemView.findViewById(R.id.tv_comment_nick)).setText(item.getNick());
        ((TextView) helper.itemView.findViewById(R.id.tv_comment_content)).setText(item.getContent());
        ((TextView) helper.itemView.findViewById(R.id.tv_comment_date)).setText(item.getDate());
    }
}
