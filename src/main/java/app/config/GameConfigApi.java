/*
 * Retrofit declarations for two GET endpoints that each send a package name as the pkgname query
 * parameter and return a wrapped GameConfigDownloadBean.
 */
package app.config;

import com.tormeren.data.bean.GameConfigDownloadBean;
import com.tormeren.net.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameConfigApi {
    @GET("/android/v2/gameConfig")
    Call<BaseResponse<GameConfigDownloadBean>> getGameConfig(@Query("pkgname") String pkgname);

    @GET("/android/v2/gameMacro")
    Call<BaseResponse<GameConfigDownloadBean>> getGameMacro(@Query("pkgname") String pkgname);
}
