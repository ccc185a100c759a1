package app.cfg;

import com.tormeren.net.NetClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.p;

public class RemoteReporter {


    public static void sendGuide(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("data", "title");

        NetClient.g().c()
                .a(AppApi.class)
                .fetchGuide(params)
                .a(new retrofit2.d_2<String>() {
                    @Override
                    public void a(retrofit2.b_2<String> call, p<String> response) {
                    }

                    @Override
                    public void a(retrofit2.b_2<String> call, Throwable t) {
                        String msg = "onFailure:" + t.getMessage();
                    }
                });
    }

    public static void sendAppCount(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("data", "title");

        NetClient.g().c()
                .a(AppApi.class)
                .manageAppCount(params)
                .a(new retrofit2.d_2<String>() {
                    @Override
                    public void a(retrofit2.b_2<String> call, p<String> response) {
                    }

                    @Override
                    public void a(retrofit2.b_2<String> call, Throwable t) {
                        String msg = "onFailure:" + t.getMessage();
                    }
                });
    }
}
