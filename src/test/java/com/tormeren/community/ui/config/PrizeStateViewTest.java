/*
 * Checks the like flow on a config post for a signed-out user. Tapping the like view opens
 * SignInActivity, and signing in as Ben updates the account tab of a MainActivity built
 * beforehand. A second tap raises the count and records the like on the server. The server is
 * seeded from the shared data file plus POST, and NetClient is pointed at it by a system property
 * for the length of the test. The server's prize list for uid 1002 is fetched directly with OkHttp
 * to confirm the like was stored under that user.
 */
package com.tormeren.community.ui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device.UserSession;

import com.android.motionelf.Await;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.AccountFragment;
import com.tormeren.main.ui.main.MainActivity;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import host.RouterTables;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.login.SignInActivity;
import standin.server.StandInServer;

/**
 * Liking a config post signed out opens the sign-in stand-in; signed in as Ben, the
 * account tab shows him and the like reaches the server as his.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeStateViewTest {

    /**
     * likes is 0 so the screen's starting count is known before the first tap.
     */
    private static final String POST = "{\"id\":2,\"type\":2,\"title\":\"Fast aim\",\"author_id\":1001,\"likes\":0,"
            + "\"image\":[],\"cfg_info\":{\"id\":3,\"game_name\":\"PUBG Mobile\"}}";

    @Test
    public void theSignedInUsersLikeReachesTheServer() throws Exception {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/standin/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("articles").add(JsonParser.parseString(POST));
        StandInServer server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        RouterTables.register();
        UserSession.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        // Built before the post so its AccountFragment is attached and can show the signed-in
        // user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConfigViewActivity post = Robolectric.buildActivity(ConfigViewActivity.class, new Intent(app, ConfigViewActivity.class)
                .putExtra("article_info", new Gson().fromJson(POST, ArticleList.ArticleBean.class))).setup().get();
        TextView likes = post.findViewById(CommunityIdRes.tv_prize_num);
        // Waits until the post shows the starting count of 0.
        assertTrue(Await.until(() -> "0".equals(likes.getText().toString()), 10000));

        // Signed out, this tap only opens sign-in; the count is not expected to change.
        post.findViewById(CommunityIdRes.psv_like).performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("Ben");
        signIn.findViewById(android.R.id.button1).performClick();
        assertTrue(Await.until(signIn::isFinishing, 10000));
        TextView username = null;
        // Takes the view from the last AccountFragment found among the attached fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                username = fragment.getView().findViewById(ViewIds.tv_username);
            }
        }
        assertEquals("Ben", username.getText().toString());

        post.findViewById(CommunityIdRes.psv_like).performClick();
        // Now signed in, the same tap is expected to move the count from 0 to 1.
        assertTrue(Await.until(() -> "1".equals(likes.getText().toString()), 10000));
        String liked = new OkHttpClient().newCall(new Request.Builder()
                .url(server.getAddress() + "/api/v1/Article/prizeList?uid=1002").build()).execute().body().string();
        // The body is passed as the failure message, so a missing title shows what the server
        // returned.
        assertTrue(liked, liked.contains("Fast aim"));
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }
}
