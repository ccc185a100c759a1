/*
 * Loads one post detail for ArticleDetailView from ArticleRepository, either as a notice by device
 * and message id or as a message by community message id and log id. Both pipelines turn a null
 * bean or an empty id into ApiException -10000, apply the response, scheduler and lifecycle
 * transformers, and deliver the bean to showDetail or any error to showError.
 */
package com.tormeren.community.ui.article;

import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.data.bean.CommunityDetailMessageBean;
import com.tormeren.net.ApiException;
import com.tormeren.net.NetSchedulers;

public class ArticleDetailPresenterImpl implements ArticleNoticeView {
    private ArticleDetailView view;
    private ArticleRepository repository;

    ArticleDetailPresenterImpl(ArticleDetailView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    /**
     * Throws ApiException -10000 when the bean is null or its id is null or zero-length, and
     * returns normally otherwise.
     */
    static void prepareMessage(CommunityDetailMessageBean bean) {
        // A detail without an id means the post no longer exists
        if (bean == null || bean.getId() == null || bean.getId().length() == 0) {
            throw new ApiException(-10000, "帖子不存在");
        }
    }

    @Override
    public void showNotice(String deviceId, String messageId) {
        // Throwing inside map turns a missing post into an error event, so the error lambda
        // forwards it to showError, which closes the screen on code -10000.
        repository.loadNoticeDetail(deviceId, messageId)
                .map(bean -> {
                    // A detail without an id means the post no longer exists
                    if (bean == null || bean.getId() == null || bean.getId().length() == 0) {
                        throw new ApiException(-10000, "帖子不存在");
                    }
                    return bean;
                })
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(messageDetail -> {
                    view.showDetail(messageDetail);
                }, error -> view.showError(error));
    }

    @Override
    public void showWarning(String communityMessageId, String wLogId) {
        // wLogId is passed as the repository's second id.
        repository.loadMessageDetail(communityMessageId, wLogId)
                .map(bean -> {
                    // A detail without an id means the post no longer exists
                    if (bean == null || bean.getId() == null || bean.getId().length() == 0) {
                        throw new ApiException(-10000, "帖子不存在");
                    }
                    return bean;
                })
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(messageDetail -> {
                    view.showDetail(messageDetail);
                }, error -> view.showError(error));
    }
}
