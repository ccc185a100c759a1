/*
 * Actions the comment-detail screen asks for. The index or position arguments are echoed back to
 * the view's success callbacks, where -1 means the floor host.
 */
package com.tormeren.community.ui.comment.detail;

import app.log.ViewMarker;

public interface CommentDetailPresenter extends ViewMarker {


    /**
     * 获取回复列表
     * @param floorId 楼层id
     */
    void loadComments(String floorId, int refresh, int page, String messageId);

    void likeComment(int index, String id);

    void deleteComment(int position, String id, String userId, String floorUserId);

    void unlikeComment(int position, String id);

    /**
     * The reply target and the floor host are sent together with the text.
     */
    void sendReply(String communityMessageId, String communityMessageAuthorId, String replyPostId, String replyToUserId, String floorHostId, String floorHostUserId, String content);
}
