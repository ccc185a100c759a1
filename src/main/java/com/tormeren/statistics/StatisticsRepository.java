/*
 * Builds the StatisticsApi service from the shared NetClient's Retrofit instance on each call and
 * applies NetSchedulers.transformer() to both requests.
 */
package com.tormeren.statistics;

import com.tormeren.data.bean.AppConfigDTO;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import java.util.List;

public class StatisticsRepository implements StatisticsSource {

    /**
     * Returns the raw BaseResponse; StatisticsBuffer checks its state itself, while the config
     * call is unwrapped further by the caller.
     */
    public io.reactivex.Observable<BaseResponse> uploadEvents(List<BehaviorRequest> events) {
        return NetClient.getInstance().getRetrofit().create(StatisticsApi.class)
                .uploadEvents(events)
                .compose(NetSchedulers.transformer());
    }

    public io.reactivex.Observable<BaseResponse<AppConfigDTO>> fetchAppConfig() {
        return NetClient.getInstance().getRetrofit().create(StatisticsApi.class)
                .fetchAppConfig()
                .compose(NetSchedulers.transformer());
    }
}
