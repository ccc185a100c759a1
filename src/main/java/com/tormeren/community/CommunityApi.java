package com.tormeren.community;

import com.tormeren.data.bean.ArticleDetailBean;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.AuthBean;
import com.tormeren.data.bean.CommunityArticleBean;
import com.tormeren.data.bean.CommunityMyMessageBean;
import com.tormeren.net.BaseResponse;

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

    @GET("https://bbsnew.vendor.example//api/v1/Article/detail")
    Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(@Query("id") int id);

    /**
     * uid likes the article of author_id.
     */
    @FormUrlEncoded
    @POST("https://bbsnew.vendor.example//api/v1/Article/prize")
    Observable<BaseResponse<Object>> prize(@Field("article_id") String articleId, @Field("uid") String uid, @Field("author_id") String authorId);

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
}
