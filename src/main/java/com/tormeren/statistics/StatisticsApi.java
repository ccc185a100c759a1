/*
 * Retrofit endpoints for posting event batches and fetching app config; their absolute URLs
 * override the client's base URL, and StatisticsRepository calls them.
 */
package com.tormeren.statistics;

import com.tormeren.data.bean.AppConfigDTO;
import com.tormeren.net.BaseResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface StatisticsApi {
    @POST("https://statistics.example//api/v1/event/index")
    io.reactivex.Observable<BaseResponse<Object>> uploadEvents(@Body List<BehaviorRequest> actions);

    @GET("https://statistics.example//api/config/init")
    io.reactivex.Observable<BaseResponse<AppConfigDTO>> fetchAppConfig();
}
