package com.tormeren.statistics;

import com.tormeren.data.bean.AppConfigDTO;
import com.tormeren.net.BaseResponse;

import java.util.List;

import retrofit2.w.a;
import retrofit2.w.f;
import retrofit2.w.m;

public interface StatisticsApi {
    /**
     * Full URLs in these annotations are used as written instead of the client's base URL.
     */
    @m("https://statistics.example//api/v1/event/index")
    io.reactivex.k<BaseResponse<Object>> uploadEvents(@a List<BehaviorRequest> actions);

    @f("https://statistics.example//api/config/init")
    io.reactivex.k<BaseResponse<AppConfigDTO>> fetchAppConfig();
}
