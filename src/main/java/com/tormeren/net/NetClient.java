package com.tormeren.net;

import com.google.gson.Gson;
import com.tormeren.data.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one OkHttpClient, Gson and Retrofit that every service is created from.
 * <p>
 * When the system property {@value #SERVER_PROPERTY} holds an address such as
 * http://127.0.0.1:8080, every request made through the client goes to that address instead of
 * the host it names (the base URL or a full URL in a service annotation); the path and query stay.
 * Without it the code's own addresses are used.
 */
public class NetClient {

    public static final String SERVER_PROPERTY = "app.server";

    private final Gson gson = new Gson();
    private final OkHttpClient okHttpClient;
    private volatile Retrofit retrofit;

    private NetClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String server = System.getProperty(SERVER_PROPERTY);
                    if (server == null || server.isEmpty()) {
                        return chain.proceed(request);
                    }
                    HttpUrl target = HttpUrl.get(server);
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();
        retrofit = buildRetrofit(BuildConfig.ServerBase);
    }

    public static NetClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        retrofit = buildRetrofit(baseUrl);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Gson getGson() {
        return gson;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static class InstanceHolder {
        private static final NetClient INSTANCE = new NetClient();
    }
}
