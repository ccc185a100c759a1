package com.tormeren.community.ui.comment.detail;

import com.common.UserSession;

import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

class CommentDetailPresenterImpl implements CommentDetailPresenter {

    private ArticleRepository repository;
    private CommentDetailView view;

    CommentDetailPresenterImpl(CommentDetailView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    @Override
    public void loadComments(String communityMessageId, int page, int pageSize, String messageId) {
        // The floor host is pushed to the view on every page load, not only the first.
        repository.getFloorComments(communityMessageId, UserSession.getInstance().getUserId(), page, pageSize, messageId)
                .b(bean -> view.showFloorHost(bean.getFloorHost()))
                .a(bean -> Observable.fromIterable(bean.getList()))
                .c(CommentItem::new)
                .k()
                .b()
                .a(NetSchedulers.io())
                .a(RxUtils.applyIo2MainSchedulers())
                .a(view.bindToLifecycle())
                .a(data -> view.showComments(page == 1, data),
                        throwable -> view.showLoadError(page == 1, throwable));

    }

    @Override
    public void likeComment(int position, String commentId) {
        // Like and unlike send the same toggle request. The caller chooses the method from the
        // current is_zan, and only the callback differs: onDeleteSuccess here, onLikeSuccess for
        // unlike.
        repository.toggleLike(commentId)
                .a(NetSchedulers.io())
                .a(RxUtils.applyIo2MainSchedulers())
                .a(view.bindToLifecycle())
                .a(r -> view.onDeleteSuccess(position), throwable -> view.onDeleteError(throwable.getMessage()));
    }

    @Override
    public void deleteComment(int position, String commentId, String currentUserId, String floorUserId) {
        repository.deleteComment(commentId, UserSession.getInstance().getUserId(), floorUserId)
                .a(NetSchedulers.io())
                .a(RxUtils.applyIo2MainSchedulers())
                .a(view.bindToLifecycle())
                .a(r -> view.onReplySuccess(position), throwable -> view.showMessage(throwable.getMessage()));
    }

    @Override
    public void unlikeComment(int position, String commentId) {
        repository.toggleLike(commentId)
                .a(NetSchedulers.io())
                .a(RxUtils.applyIo2MainSchedulers())
                .a(view.bindToLifecycle())
                .a(r -> view.onLikeSuccess(position), throwable -> view.onLikeError(throwable.getMessage()));
    }

    @Override
    public void sendReply(String communityMessageId, String communityMessageAuthorId, String replyPostId, String replyToUserId, String floorHostId, String floorHostUserId, String content) {
        repository.replyComment(communityMessageId, communityMessageAuthorId, replyPostId, replyToUserId, floorHostId, floorHostUserId, content)
                .a(NetSchedulers.io())
                .a(RxUtils.applyIo2MainSchedulers())
                .a(view.bindToLifecycle())
                .a(data -> view.onPostSuccess(data), throwable -> {
                    view.onPostError(throwable.getMessage());
                });
    }
}
