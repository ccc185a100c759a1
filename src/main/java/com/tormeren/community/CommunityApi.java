/*
 * Retrofit declarations for the community server. Each method's annotation carries an absolute
 * address, which Retrofit uses as-is instead of joining it to a base address. Each method returns
 * an RxJava Observable of a BaseResponse wrapper around the result bean. GET calls send their
 * arguments as query parameters, and POST calls are form-encoded, with each @Field argument sent
 * as one name=value pair. Retrofit sends nothing until the returned Observable is subscribed.
 * Paged calls take a page number and a page size.
 */
package com.tormeren.community;

import com.tormeren.data.bean.ArticleDetailBean;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.AuthBean;
import com.tormeren.data.bean.CommentBean;
import com.tormeren.data.bean.CommunityArticleBean;
import com.tormeren.data.bean.CommunityCommentMessageListBean;
import com.tormeren.data.bean.CommunityDetailMessageBean;
import com.tormeren.data.bean.CommunityDetailMessageItemListBean;
import com.tormeren.data.bean.CommunityGameCat;
import com.tormeren.data.bean.CommunityMyMessageBean;
import com.tormeren.net.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community server's calls; every path names the community host in full.
 */
public interface CommunityApi {

    /**
     * Whether the user may post this type (add_article, add_video, add_config) in the category.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Auth/check")
    Observable<BaseResponse<AuthBean>> checkAuth(@Query("cat_id") int catId, @Query("type") String type);

    /**
     * Fetches one article by its numeric id.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Article/detail")
    Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(@Query("id") int id);

    /**
     * uid likes the article of author_id.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Article/prize")
    Observable<BaseResponse<Object>> prize(@Field("article_id") String articleId, @Field("uid") String uid, @Field("author_id") String authorId);

    /**
     * The caller's message list, picked out by token, one page of size entries at a time.
     */
    @GET("https://bbsnew.vendor.example//api/Home/getMessageList")
    Observable<BaseResponse<CommunityMyMessageBean>> getMyMessages(@Query("token") String token, @Query("page") int page, @Query("size") int size);

    /**
     * The articles uid has liked, a page at a time.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Article/prizeList")
    Observable<BaseResponse<CommunityArticleBean>> getMyZanMessageList(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    /**
     * content is the JSON list of the article's images; the created article comes back.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Article/addConfig")
    Observable<BaseResponse<ArticleList.ArticleBean>> sendConfigArticle(@Field("token") String token, @Field("title") String title, @Field("config_id") String configId, @Field("strategy_id") int strategyId, @Field("sharp_point") String sharpPoint, @Field("intro") String intro, @Field("content") String content, @Field("video_url") String videoUrl, @Field("video_cover") String videoCover, @Field("game_name") String gameName, @Field("uid") String uid, @Field("gamepad") String gamepad, @Field("brand") String brand);

    /**
     * images is the JSON list of the uploaded pictures.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Message/add")
    Observable<BaseResponse<Object>> addMessage(@Field("uid") String uid, @Field("title") String title, @Field("content") String content, @Field("images") String images);

    /**
     * Top articles first, then the most liked.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Article/recommend")
    Observable<BaseResponse<ArticleList>> getRecommendArticles(@Query("page") int page, @Query("size") int size);

    /**
     * All articles, newest first.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Article/list")
    Observable<BaseResponse<ArticleList>> getArticles(@Query("page") int page, @Query("size") int size);

    /**
     * Sends type, strategy_id and id as separate query parameters next to the paging pair; the
     * result has the same ArticleList shape as the other article lists.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Strategy/articles")
    Observable<BaseResponse<ArticleList>> getStrategyArticles(@Query("type") int type, @Query("strategy_id") int strategyId, @Query("id") int id, @Query("page") int page, @Query("size") int size);

    /**
     * sort: 0 newest, 1 most viewed, 2 most liked.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Article/search")
    Observable<BaseResponse<ArticleList>> searchArticles(@Query("keyword") String keyword, @Query("cat_id") int categoryId, @Query("sort") int sortType, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * Takes no arguments, and the result is a plain list of keyword strings.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Search/hotKeywords")
    Observable<BaseResponse<List<String>>> getHotKeywords();

    /**
     * Takes no arguments and returns the whole category list in one response, without paging.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Strategy/getCategories")
    Observable<BaseResponse<List<CommunityGameCat>>> getGameCategories();

    /**
     * A notice detail looked up by id, with the device id sent alongside it.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Notice/detail")
    Observable<BaseResponse<CommunityDetailMessageBean>> getNoticeDetail(@Query("device_id") String deviceId, @Query("id") String id);

    /**
     * A message detail looked up by id, sent with the same wlog_id parameter that getFloorComments
     * takes.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Message/detail")
    Observable<BaseResponse<CommunityDetailMessageBean>> getMessageDetail(@Query("id") String id, @Query("wlog_id") String wLogId);

    /**
     * The top-level comments of a post, newest first.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Comment/list")
    Observable<BaseResponse<CommunityCommentMessageListBean>> getComments(@Query("message_id") String messageId, @Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    /**
     * One comment (the floor host) and the replies under it.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Comment/floor")
    Observable<BaseResponse<CommunityDetailMessageItemListBean>> getFloorComments(@Query("comment_id") String commentId, @Query("uid") String uid, @Query("page") int page, @Query("size") int size, @Query("wlog_id") String wLogId);

    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Comment/add")
    Observable<BaseResponse<CommentBean>> addComment(@Field("message_id") String messageId, @Field("author_id") String authorId, @Field("reply_post_id") String replyPostId, @Field("reply_uid") String replyUid, @Field("floor_id") String floorId, @Field("floor_uid") String floorUid, @Field("content") String content, @Field("uid") String uid, @Field("token") String token);

    /**
     * The reply is addressed by parent_id alone, and the body is read as a plain Object.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Comment/reply")
    Observable<BaseResponse<Object>> replyComment(@Field("parent_id") String parentId, @Field("uid") String uid, @Field("content") String content);

    /**
     * Only the comment id is sent, and the response body is read as a plain Object.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Comment/like")
    Observable<BaseResponse<Object>> toggleLike(@Field("comment_id") String commentId);

    /**
     * Only the comment's writer or the floor's owner may delete it.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Comment/delete")
    Observable<BaseResponse<Object>> deleteComment(@Field("comment_id") String commentId, @Field("uid") String uid, @Field("floor_uid") String floorUid);
}
