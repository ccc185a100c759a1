/*
 * Drives the comment list screen. Each method sends one request through ArticleRepository, passes
 * it through the same two scheduler transformers and the view's lifecycle transformer, and reports
 * success to CommentView. Loading a page also publishes the total comment count, which is kept in
 * a field so the items built from that page can share it. Row actions (delete, reply, like) carry
 * the adapter position through the request unchanged and hand it back on success, so the view
 * knows which row to update.
 */
package com.tormeren.community.ui.comment;

import app.device.UserSession;

import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.data.bean.CommentBean;
import com.tormeren.data.bean.CommunityCommentMessageListBean;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

class CommentPresenterImpl implements CommentPresenter {
    private CommentView view;
    private ArticleRepository commentRepository;
    /**
     * Replaced each time a page response arrives. Items built from that page hold the instance
     * created for it. It stays null until the first page has loaded.
     */
    private CommentCount commentCount;

    CommentPresenterImpl(CommentView view) {
        this.view = view;
        commentRepository = new ArticleRepository();
    }

    @Override
    public void loadComments(String messageId, int page, int pageSize) {
        // The user id is read from UserSession at request time, so a session change between pages
        // takes effect on the next call.
        commentRepository.getComments(messageId, UserSession.getInstance().getUserId(), page, pageSize)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .doOnNext((Consumer<CommunityCommentMessageListBean>) noticeBeans -> {
                    // 获取评论总数
                    commentCount = new CommentCount(noticeBeans.getTotal());
                    // The count is stored and shown before flatMap splits the list, because the
                    // map step below reads commentCount. Moving this later would build items with
                    // the previous page's count, or with null. A null list from getList makes
                    // fromIterable fail, and the stream then ends in showLoadError.
                    view.showCommentCount(commentCount);
                })
                .flatMap((Function<CommunityCommentMessageListBean, ObservableSource<? extends CommunityCommentMessageListBean.ListBean>>) item -> Observable.fromIterable(item.getList())
                )
                .map(bean -> new CommentItem(bean, commentCount))
                .toList()
                .toObservable()
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<List<CommentItem>>) commentItems -> {
                    // toList gathers the page into one emission, so the view gets one call per
                    // page, and an empty page still arrives as an empty list. Example: a total of
                    // 12 with 3 beans on page 2 gives a count of 12 first, then
                    // showComments(false, three items).
                    view.showComments(page == 1, commentItems);
                }, (Consumer<Throwable>) throwable -> {
                    // Failures from the request, the mappers or showCommentCount all end here,
                    // with the same first-page flag as the success path.
                    view.showLoadError(page == 1, throwable);
                });
    }

    @Override
    public void deleteComment(int position, String commentId) {
        // Only the writer sees delete, so no floor owner is named.
        commentRepository.deleteComment(commentId, UserSession.getInstance().getUserId(), "")
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<BaseResponse>) response -> {
                    // The caller's position is returned unchanged and the response body is not
                    // read.
                    view.onDeleteSuccess(position);
                }, (Consumer<Throwable>) throwable -> {
                    view.onDeleteError(throwable.getMessage());
                });
    }

    @Override
    public void sendReply(int position, String parentId, String replyToUserId, String content) {
        commentRepository.replyComment(parentId, UserSession.getInstance().getUserId(), content)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<BaseResponse>) response -> {
                    // The reply is sent under parentId. Success hands back the row position the
                    // reply was started from.
                    view.onReplySuccess(position);
                }, (Consumer<Throwable>) throwable -> {

                });
    }

    @Override
    public void toggleLike(int position, String commentId) {
        // Only the comment id is sent. Success returns the row position for the view to update.
        commentRepository.toggleLike(commentId)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<BaseResponse>) response -> {
                    view.onLikeSuccess(position);
                }, (Consumer<Throwable>) throwable -> {
                    // Only the throwable's message reaches the view, and that can be null for some
                    // exceptions.
                    view.onLikeError(throwable.getMessage());
                });
    }

    @Override
    public void postComment(String messageId, String itemId, String content) {
        commentRepository.postComment(messageId, itemId, "", "",
                "", "", content)
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<CommentBean>) commentBean -> {
                    // The CommentBean from the response goes to the view as-is. No count or list
                    // state in this presenter is updated.
                    view.onPostSuccess(commentBean);
                }, (Consumer<Throwable>) throwable -> {
                    view.onPostError(throwable.getMessage());
                });
    }
}
