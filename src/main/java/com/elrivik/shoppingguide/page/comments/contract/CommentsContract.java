package com.elrivik.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * The comments page: its view shows the comments of a goods.
 */
public interface CommentsContract {

    interface CommentsView {
        void showComments(GoodsDCommentsResponse commentsResponse);

        void showError(Throwable e);
    }
}
