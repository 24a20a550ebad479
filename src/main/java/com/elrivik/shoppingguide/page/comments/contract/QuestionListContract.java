package com.elrivik.shoppingguide.page.comments.contract;

/**
 * The question list: its view shows the questions of a goods, which come in the comments shape.
 */
public interface QuestionListContract {

    interface QuestionListView extends CommentsContract.CommentsView {
    }
}
