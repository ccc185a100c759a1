/*
 * Carries out the comment-detail view's requests through ArticleRepository. Each call composes the
 * network transformer, the IO-to-main scheduler switch and the view's lifecycle binding, then
 * reports the result to a matching view callback. Positions are not used here; they are passed
 * back so the view knows which row or header to update.
 */
package com.tormeren.community.ui.comment.detail;

import app.device.UserSession;

import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

class CommentDetailPresenterImpl implements CommentDetailPresenter {

    private ArticleRepository repository;
    private CommentDetailView view;

    /**
     * One repository is created per presenter, and it is kept for the presenter's lifetime.
     */
    CommentDetailPresenterImpl(CommentDetailView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    /**
     * Every response first pushes its floor host to the view, then turns its list into
     * CommentItems collected into one list. page == 1 marks a refresh, both for showComments and
     * showLoadError: page 1 replaces the rows and page 3 appends. An error at any step, including
     * a null list in fromIterable, reaches showLoadError.
     */
    @Override
    public void loadComments(String communityMessageId, int page, int pageSize, String messageId) {
        repository.getFloorComments(communityMessageId, UserSession.getInstance().getUserId(), page, pageSize, messageId)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .doOnNext(bean -> view.showFloorHost(bean.getFloorHost()))
                .flatMap(bean -> Observable.fromIterable(bean.getList()))
                .map(CommentItem::new)
                .toList()
                .toObservable()
                .compose(view.bindToLifecycle())
                .subscribe(data -> view.showComments(page == 1, data),
                        throwable -> view.showLoadError(page == 1, throwable));

    }

    @Override
    public void likeComment(int position, String commentId) {
        // Like and unlike send the same toggle request. The caller chooses the method from the
        // current is_zan, and only the callback differs: onLikeSuccess here, onUnlikeSuccess for
        // unlike.
        repository.toggleLike(commentId)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(r -> view.onLikeSuccess(position), throwable -> view.onLikeError(throwable.getMessage()));
    }

    /**
     * The repository gets the comment id, the logged-in user's id from UserSession and the floor
     * owner's id. A failure only shows its message.
     */
    @Override
    public void deleteComment(int position, String commentId, String currentUserId, String floorUserId) {
        repository.deleteComment(commentId, UserSession.getInstance().getUserId(), floorUserId)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(r -> view.onDeleteSuccess(position), throwable -> view.showMessage(throwable.getMessage()));
    }

    @Override
    public void unlikeComment(int position, String commentId) {
        repository.toggleLike(commentId)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(r -> view.onUnlikeSuccess(position), throwable -> view.onUnlikeError(throwable.getMessage()));
    }

    /**
     * On success the returned comment is passed to onPostSuccess, which reads its first child as
     * the new reply.
     */
    @Override
    public void sendReply(String communityMessageId, String communityMessageAuthorId, String replyPostId, String replyToUserId, String floorHostId, String floorHostUserId, String content) {
        repository.replyComment(communityMessageId, communityMessageAuthorId, replyPostId, replyToUserId, floorHostId, floorHostUserId, content)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(data -> view.onPostSuccess(data), throwable -> {
                    // Only the error message reaches the view, which shows it and re-enables
                    // sending.
                    view.onPostError(throwable.getMessage());
                });
    }
}
