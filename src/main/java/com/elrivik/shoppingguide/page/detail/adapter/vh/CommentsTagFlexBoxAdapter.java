/*
 * Binds each keyword of the comments into an item_comments_tag row, setting the tag's text from
 * the keyword bean's word.
 */
package com.elrivik.shoppingguide.page.detail.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.elrivik.shoppingguide.page.comments.adapter.BaseListAdapter;

import java.util.List;

/**
 * The keywords of the comments, one tag each.
 */
public class CommentsTagFlexBoxAdapter extends BaseListAdapter<GoodsDCommentsResponse.KeywordsBean> {

    public CommentsTagFlexBoxAdapter(List<GoodsDCommentsResponse.KeywordsBean> data) {
        super(R.layout.item_comments_tag, data);
    }

    /**
     * Sets only the text and registers no click, unlike the question adapter.
     */
    @Override
    protected void convert(RecyclerView.ViewHolder helper, GoodsDCommentsResponse.KeywordsBean item) {
        ((TextView) helper.itemView.findViewById(R.id.tv_comment_tag)).setText(item.getWord());
    }
}
