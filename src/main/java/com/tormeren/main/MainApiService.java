/*
 * Declares the main module's HTTP calls as a Retrofit interface, and every method returns an
 * RxJava Observable of a BaseResponse that wraps the parsed body. Paths that begin with a slash
 * are resolved against the base URL of the Retrofit instance that builds this service. Three
 * methods instead carry full URLs of their own. A request is sent only when its Observable is
 * subscribed, and each new subscription sends it again.
 */
package com.tormeren.main;

import com.tormeren.data.bean.AllGameBean;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.CommunityGameCat;
import com.tormeren.data.bean.ConfigShareResult;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.data.bean.GameChannelBean;
import com.tormeren.data.bean.GameDetailBean;
import com.tormeren.data.bean.GameInCat;
import com.tormeren.data.bean.GameVersionBean;
import com.tormeren.data.bean.SearchBean;
import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.data.bean.UnreadMessageBean;
import com.tormeren.data.bean.UpdateInfoBean;
import com.tormeren.net.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.DELETE;
import retrofit2.http.POST;

public interface MainApiService {
    @GET("/android/v1/cat")
    Observable<BaseResponse<List<GameCatEntity>>> getGameCategories();

    /**
     * 获取热门推荐
     */
    @GET("/android/v1/search/rec")
    Observable<BaseResponse<List<SearchRecoBean>>> getSearchRecommendations(@Query("size") int size);

    /**
     * page, size and the category id all go out as query parameters, so paging happens on the
     * server side; Retrofit leaves out a query parameter whose value is null, which drops catid
     * when cat_id is null.
     */
    @GET("/android/v1/games")
    Observable<BaseResponse<GameInCat>> getGamesInCategory(@Query("page") int page, @Query("size") int size, @Query("catid") String cat_id);


    /**
     * @param package_name 本地游戏包名
     */
    @GET("/android/v1/usercfg")
    Observable<BaseResponse<List<CloudConfigBean>>> getUserConfigs(@Query("pkgname") String package_name);

    /**
     * sign and fid travel as query parameters in the URL of the DELETE request, not in a body.
     */
    @DELETE("/android/v1/usercfg/delete")
    Observable<BaseResponse<String>> deleteUserConfig(@Query("sign") String sign, @Query("fid") String fid);

    /**
     * @param keyword   搜索关键字
     * @param pkagename 本地游戏包名
     * @param size      数量
     * @param page      页数
     */
    @GET("/android/v1/search")
    Observable<BaseResponse<SearchBean>> searchGames(@Query("title") String keyword, @Query("pkgname") String pkagename, @Query("size") int size, @Query("page") int page);

    @FormUrlEncoded
    @POST("/android/v1/usercfg")
    Observable<BaseResponse<Object>> saveUserConfig(@Field("pkgname") String package_name, @Field("sign") String sign,@Field("data") String data);

    /**
     * Posts nine form fields that are all Strings, so swapped arguments still compile; the
     * argument order must match the field names.
     */
    @FormUrlEncoded
    @POST("/android/v1/sharecfg")
    Observable<BaseResponse<ConfigShareResult>> shareConfig(@Field("pkgname") String pkgname, @Field("sign") String sign, @Field("fid") String fid, @Field("title") String title, @Field("url") String url, @Field("version") String version, @Field("game_name") String gameName, @Field("gamepad") String gamepad, @Field("model_name") String modelName);

    /**
     * The full URL in the annotation is used instead of the base URL, and the method value is sent
     * as ordinary form data alongside the device fields.
     */
    @FormUrlEncoded
    @POST("https://data.vendor.example//api/appstore/start")
    Observable<BaseResponse<Object>> reportAppStart(@Field("method") String method, @Field("deviceMac") String deviceMac, @Field("deviceName") String deviceName, @Field("connectType") String connectType, @Field("driverVersion") String driverVersion, @Field("firmwareVersion") String firmwareVersion, @Field("appPkgName") String appPkgName, @Field("sysVersion") String sysVersion, @Field("manufacture") String manufacture, @Field("model") String model);

    @GET("/android/v1/search/update")
    Observable<BaseResponse<List<AllGameBean>>> getAllGames();

    @GET("/android/v1/index/init")
    Observable<BaseResponse<UpdateInfoBean>> getUpdateInfo(@Query("app_class_type") String type);

    @GET("/android/v1/Games/getpkgname")
    Observable<BaseResponse<List<GameChannelBean>>> getGameChannels();

    /**
     * Also uses a full URL, so the base URL plays no part here; uid is sent as a query parameter.
     */
    @GET("https://bbsnew.vendor.example//api/Home/getMessageNum")
    Observable<BaseResponse<UnreadMessageBean>> getUnreadMessageCount(@Query("uid") String uid);

    @GET("/android/v1/index/gameinit")
    Observable<BaseResponse<GameVersionBean>> getGameVersion();

    @GET("/android/v1/games/detail")
    Observable<BaseResponse<GameDetailBean>> getGameDetail(@Query("id") String gameId);

    /**
     * Another full URL, so the base URL plays no part here; the package name is sent as the
     * pkgname query parameter.
     */
    @GET("https://bbsnew.vendor.example//api/v1/Strategy/getStrategyInfoByPkgname")
    Observable<BaseResponse<CommunityGameCat>> getCommunityGameStrategy(@Query("pkgname") String package_name);
}
