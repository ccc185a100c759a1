/*
 * Sends two form-encoded reports through AppApi, each putting its single string argument in the
 * field named data. The calls are enqueued asynchronously on the shared NetClient Retrofit
 * instance. Both callbacks are empty, so callers learn nothing about success or failure.
 */
package app.cfg;

import com.tormeren.net.NetClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class RemoteReporter {


    public static void sendGuide(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("data", title);

        // A new AppApi proxy is created from the shared Retrofit instance on each call instead of
        // being stored.
        NetClient.getInstance().getRetrofit()
                .create(AppApi.class)
                .fetchGuide(params)
                .enqueue(new retrofit2.Callback<String>() {
                    // The response body is ignored, so a server error looks the same as success.
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * Follows the same flow as sendGuide but posts to the app-count endpoint.
     */
    public static void sendAppCount(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("data", title);

        NetClient.getInstance().getRetrofit()
                .create(AppApi.class)
                .manageAppCount(params)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    }
                });
    }
}
