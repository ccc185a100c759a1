/*
 * Declares two form-encoded Retrofit POST calls that send a caller-built field map and return the
 * raw response body as a String.
 */
package app.cfg;

import java.util.Map;

import retrofit2.http.POST;

public interface AppApi {

    @retrofit2.http.FormUrlEncoded
    @POST("/api/android/guidenew")
    retrofit2.Call<String> fetchGuide(@retrofit2.http.FieldMap Map<String, String> map);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/appcount/manage")
    retrofit2.Call<String> manageAppCount(@retrofit2.http.FieldMap Map<String, String> map);
}
