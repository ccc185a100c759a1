/*
 * Declares the requests of an article's comment list (loading a page, deleting, replying, liking
 * and posting), and each row action takes the adapter position it was started from.
 */
package com.tormeren.community.ui.comment;

import app.log.ViewMarker;

/**
 * Presenter of the comment list of one article.
 */
interface CommentPresenter extends ViewMarker {

    void loadComments(String messageId, int page, int pageSize);

    void deleteComment(int position, String commentId);

    void sendReply(int position, String parentId, String replyToUserId, String content);

    void toggleLike(int position, String commentId);

    void postComment(String messageId, String itemId, String content);
}
