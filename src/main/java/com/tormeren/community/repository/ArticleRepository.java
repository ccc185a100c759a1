/*
 * Builds RxJava chains over the Retrofit CommunityApi. Most calls pass through responseTransformer
 * and then dataTransformer to unwrap the payload. The three-argument replyComment, toggleLike and
 * deleteComment stop after the state check and emit the raw BaseResponse. Only the two-argument
 * getArticles, getRecommendArticles and getCategories go through cached, which looks up its key at
 * subscription time and stores each value emitted.
 */
package com.tormeren.community.repository;

import app.device.UserSession;

import com.tormeren.community.CommunityApi;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.CommentBean;
import com.tormeren.data.bean.CommunityCommentMessageListBean;
import com.tormeren.data.bean.CommunityDetailMessageBean;
import com.tormeren.data.bean.CommunityDetailMessageItemListBean;
import com.tormeren.data.bean.CommunityGameCatList;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Community data over CommunityApi. Responses whose state is not 0 become an ApiException
 * (NetSchedulers.responseTransformer). The pages of the recommended list and of the home feed, and
 * the categories, are kept in this instance's cache until clearCache or release.
 */
public class ArticleRepository {

    private final CommunityApi api;
    /**
     * Shared by all cached calls. Every read and write locks on the map itself, so subscriptions
     * on different threads can use it together.
     */
    private final Map<String, Object> cache = new HashMap<>();

    public ArticleRepository() {
        api = NetClient.getInstance().getRetrofit().create(CommunityApi.class);
    }

    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    /**
     * Only clears the cache; the Retrofit service stays usable afterwards.
     */
    public void release() {
        clearCache();
    }

    public Observable<List<ArticleList.ArticleBean>> getRecommendArticles(int page, int pageSize) {
        // The key carries both page and size. For example, page 2 with size 20 is stored as
        // recommend_2_20, so a different page size is fetched separately rather than served from
        // another entry.
        return cached("recommend_" + page + "_" + pageSize,
                api.getRecommendArticles(page, pageSize)
                        .compose(NetSchedulers.responseTransformer())
                        .compose(NetSchedulers.dataTransformer())
                        .map(ArticleList::getList));
    }

    public Observable<List<ArticleList.ArticleBean>> getArticles(int page, int pageSize) {
        return cached("articles_" + page + "_" + pageSize,
                api.getArticles(page, pageSize)
                        .compose(NetSchedulers.responseTransformer())
                        .compose(NetSchedulers.dataTransformer())
                        .map(ArticleList::getList));
    }

    /**
     * Strategy article list. It is not cached and emits the whole ArticleList rather than only its
     * list.
     */
    public Observable<ArticleList> getArticles(int type, int strategyId, int id, int page, int pageSize) {
        return api.getStrategyArticles(type, strategyId, id, page, pageSize)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    /**
     * Search is never cached, so each change of keyword, category, sort or page goes to the
     * network.
     */
    public Observable<ArticleList> searchArticles(String keyword, int categoryId, int sortType, int type, int page, int pageSize) {
        return api.searchArticles(keyword, categoryId, sortType, type, page, pageSize)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    public Observable<List<String>> getHotKeywords() {
        return api.getHotKeywords()
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    public Observable<CommunityGameCatList> getCategories() {
        return cached("categories", api.getGameCategories()
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer())
                .map(categories -> {
                    CommunityGameCatList catList = new CommunityGameCatList();
                    catList.gameCatList = categories;
                    return catList;
                }));
    }

    public Observable<CommunityDetailMessageBean> loadNoticeDetail(String deviceId, String messageId) {
        return api.getNoticeDetail(deviceId, messageId)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    public Observable<CommunityDetailMessageBean> loadMessageDetail(String communityMessageId, String wLogId) {
        return api.getMessageDetail(communityMessageId, wLogId)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    public Observable<CommunityCommentMessageListBean> getComments(String messageId, String userId, int page, int pageSize) {
        return api.getComments(messageId, userId, page, pageSize)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    public Observable<CommunityDetailMessageItemListBean> getFloorComments(String communityMessageId, String userId, int page, int pageSize, String messageId) {
        return api.getFloorComments(communityMessageId, userId, page, pageSize, messageId)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    /**
     * A top-level comment: the same request as a reply, with the reply and floor fields left as
     * the caller passes them (empty). Both send the signed-in user's uid and token as the writer.
     */
    public Observable<CommentBean> postComment(String communityMessageId, String communityMessageAuthorId, String replyPostId, String replyToUserId, String floorHostId, String floorHostUserId, String content) {
        // The uid and token are read from UserSession when this method is called, not when the
        // Observable is subscribed, so a later sign-in does not change an Observable built
        // earlier.
        return api.addComment(communityMessageId, communityMessageAuthorId, replyPostId, replyToUserId, floorHostId, floorHostUserId, content,
                UserSession.getInstance().getUserId(), UserSession.getInstance().getToken())
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    /**
     * Sends exactly the same request as postComment; the two differ only in name.
     */
    public Observable<CommentBean> replyComment(String communityMessageId, String communityMessageAuthorId, String replyPostId, String replyToUserId, String floorHostId, String floorHostUserId, String content) {
        return api.addComment(communityMessageId, communityMessageAuthorId, replyPostId, replyToUserId, floorHostId, floorHostUserId, content,
                UserSession.getInstance().getUserId(), UserSession.getInstance().getToken())
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.dataTransformer());
    }

    /**
     * A separate reply endpoint that takes a caller-supplied user id instead of the session's, and
     * whose failures surface only through responseTransformer.
     */
    public Observable<BaseResponse> replyComment(String parentId, String userId, String content) {
        return api.replyComment(parentId, userId, content)
                .compose(NetSchedulers.<BaseResponse>responseTransformer());
    }

    public Observable<BaseResponse> toggleLike(String commentId) {
        return api.toggleLike(commentId)
                .compose(NetSchedulers.<BaseResponse>responseTransformer());
    }

    public Observable<BaseResponse> deleteComment(String commentId, String userId, String floorUserId) {
        return api.deleteComment(commentId, userId, floorUserId)
                .compose(NetSchedulers.<BaseResponse>responseTransformer());
    }

    /**
     * Serves a cached value for key when there is one; otherwise subscribes to source and keeps
     * what it emits under key.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> cached(String key, Observable<T> source) {
        // defer makes the lookup happen on each subscription rather than when cached is called, so
        // a clearCache between building and subscribing forces a fresh request.
        return Observable.defer(() -> {
            Object value;
            synchronized (cache) {
                value = cache.get(key);
            }
            if (value != null) {
                // A hit emits the stored value alone and never subscribes to source, so no request
                // is made.
                return Observable.just((T) value);
            }
            // Only onNext stores a value. An error passes through untouched and leaves the key
            // empty, so the next subscription tries the network again.
            return source.doOnNext(data -> {
                synchronized (cache) {
                    cache.put(key, data);
                }
            });
        });
    }
}
