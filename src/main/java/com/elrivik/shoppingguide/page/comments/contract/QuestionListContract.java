package com.elrivik.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * The question list: its view shows the questions of a goods, which come in the comments shape.
 */
public interface QuestionListContract {

    interface QuestionListView {
        void showComments(GoodsDCommentsResponse commentsResponse);

        void showError(Throwable e);
    }
}
