package app.remote;

import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.data.bean.GameStrategyBean;
import com.tormeren.data.bean.KeyPropertyData;
import com.tormeren.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description: 数据请求接口
 **/

public interface DataApi {

    /**
     * 获取固件更新信息
     * @param type 类型
     */
    @GET("/android/v1/firmwares")
    Observable<BaseResponse<List<FirmwareInfoBean>>> getFirmwares(@Query("type") String type);
    /**
     * 获取游戏策略数据
     */
    @GET("/android/v1/GameConfigNotice")
    Observable<BaseResponse<GameStrategyBean>> getGameConfigNotice(@Query("pkgname") String pkgName, @Query("update_time") long lastupdatetime);
    /**
     * 获取游戏自定按键配置
     *
     * @param pkgName        包名
     * @param lastupdatetime 上次更新时间
     */
    @GET("/android/v1/keyPropertyCfg")
    Observable<BaseResponse<KeyPropertyData>> getKeyPropertyConfig(@Query("pkgname") String pkgName, @Query("update_time") long lastupdatetime);


    /**
     * 后台数据上报
     */
    @FormUrlEncoded
    @POST("https://data.vendor.example//API/androidData")
    Observable<BaseResponse<Object>> postAndroidData(@Field("action") String action, @Field("fdgVersion") String fdgVersion, @Field("gameName") String gameName,
                                                     @Field("gamepad") String gamepad, @Field("deviceID") String deviceId, @Field("manufacture") String manufacture, @Field("model") String model,
                                                     @Field("sysVersion") String sysVersion);

    /**
     * 行为数据上报
     */
    @FormUrlEncoded
    @POST("https://data.vendor.example//pandora/android_behavior")
    Observable<BaseResponse<Object>> postBehavior(@Field("version") String version, @Field("channel") String channel,
                                                  @Field("imei") String imei, @Field("mac") String mac, @Field("box") String box,
                                                  @Field("type") String type, @Field("value") String extInfo);
}
