package app.cfg;

import java.util.Map;

import retrofit2.w.m;

public interface AppApi {

    @retrofit2.w.e_2
    @m("/api/android/guidenew")
    retrofit2.b_2<String> fetchGuide(@retrofit2.w.d_2 Map<String, String> map);

    @retrofit2.w.e_2
    @m("/api/appcount/manage")
    retrofit2.b_2<String> manageAppCount(@retrofit2.w.d_2 Map<String, String> map);
}
