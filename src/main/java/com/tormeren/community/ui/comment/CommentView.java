package com.tormeren.community.ui.comment;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.CommentBean;

import java.util.List;

/**
 * View side of the comment list. The position arguments are the adapter positions the requests
 * were started with.
 */
interface CommentView extends LifecycleBinder {

    void showCommentCount(CommentCount commentCount);

    void showComments(boolean isFirstPage, List<CommentItem> items);

    void showLoadError(boolean isFirstPage, Throwable throwable);

    void onDeleteSuccess(int position);

    void onDeleteError(String message);

    void onReplySuccess(int position);

    void onLikeSuccess(int position);

    void onLikeError(String message);

    void onPostSuccess(CommentBean comment);

    void onPostError(String message);
}
