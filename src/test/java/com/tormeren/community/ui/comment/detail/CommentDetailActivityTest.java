/*
 * Walks one signed-out user through commenting on a config post. The send button opens
 * SignInActivity, signing in as Ben returns to the post, and then a comment, a reply in its thread
 * and a delete are made through the real screens. The server is seeded with the shared data plus
 * POST, and commentsByBen reads the server's comment list directly to check what was stored. Each
 * step waits with Await.until because requests finish off the main thread. The server and the
 * system property are set up and removed inside the test itself.
 */
package com.tormeren.community.ui.comment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.UserSession;

import com.android.motionelf.Await;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import host.RouterTables;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.login.SignInActivity;
import standin.server.StandInServer;

/**
 * Signed in as Ben, a comment on a config post and a reply in its thread show him
 * as their writer, and the servers' stand-in keeps them as his; the reply becomes the thread's
 * first row. Deleting the comment removes both from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    /**
     * Added to the server's articles and also parsed into the article_info extra, so the screen
     * and the server agree on post 2.
     */
    private static final String POST = "{\"id\":2,\"type\":2,\"title\":\"Fast aim\",\"author_id\":1001,\"image\":[],\"cfg_info\":{\"id\":3}}";

    /**
     * Counts occurrences of user id 1002 in the raw JSON: splitting on the field text yields one
     * piece more than there are matches, so two comments give three pieces and a result of 2.
     */
    private static int commentsByBen(StandInServer server) throws IOException {
        String kept = new OkHttpClient().newCall(new Request.Builder()
                .url(server.getAddress() + "/api/v1/Comment/list?message_id=2").build()).execute().body().string();
        return kept.split("\"from_userid\":\"1002\"").length - 1;
    }

    @Test
    public void theSignedInUserWritesTheCommentAndTheReply() throws Exception {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/standin/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("articles").add(JsonParser.parseString(POST));
        StandInServer server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        RouterTables.register();
        UserSession.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        ConfigViewActivity post = Robolectric.buildActivity(ConfigViewActivity.class, new Intent(app, ConfigViewActivity.class)
                .putExtra("article_info", new Gson().fromJson(POST, ArticleList.ArticleBean.class))).setup().get();
        // Sending while signed out starts SignInActivity instead of posting.
        post.findViewById(CommunityIdRes.tv_send).performClick();
        // The recorded intent is built into an activity, because Robolectric does not launch
        // started activities itself.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("Ben");
        signIn.findViewById(android.R.id.button1).performClick();
        // Waits for sign-in to finish and for the comment list to exist before typing.
        assertTrue(Await.until(() -> signIn.isFinishing() && post.findViewById(CommunityIdRes.recycler_view) != null, 10000));

        ((EditText) post.findViewById(CommunityIdRes.et_comment)).setText("Nice config.");
        post.findViewById(CommunityIdRes.tv_send).performClick();
        RecyclerView comments = post.findViewById(CommunityIdRes.recycler_view);
        // Needs more than one row and a bound holder at position 0, where the new comment is
        // expected.
        assertTrue(Await.until(() -> comments.getAdapter().getItemCount() > 1
                && comments.findViewHolderForAdapterPosition(0) != null, 10000));
        RecyclerView.ViewHolder comment = comments.findViewHolderForAdapterPosition(0);
        assertEquals("Ben", ((TextView) comment.itemView.findViewById(CommunityIdRes.tv_nickname)).getText().toString());

        comment.itemView.performClick();
        // Clicking the comment row opens its thread screen.
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView floor = thread.findViewById(CommunityIdRes.tv_content);
        // The floor text comes from the server, so the test waits before comparing it.
        assertTrue(Await.until(() -> floor.length() > 0, 10000));
        assertEquals("Nice config.", floor.getText().toString());
        ((EditText) thread.findViewById(CommunityIdRes.et_content)).setText("Same here.");
        thread.findViewById(CommunityIdRes.tv_send).performClick();
        RecyclerView replies = thread.findViewById(CommunityIdRes.recycler_view);
        assertTrue(Await.until(() -> replies.findViewHolderForAdapterPosition(0) != null, 10000));
        View reply = replies.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Same here.", ((TextView) reply.findViewById(CommunityIdRes.tv_content)).getText().toString());
        // The reply row names both the writer and the user replied to, Ben in both places here.
        assertEquals("Ben 回复 Ben", ((TextView) reply.findViewById(CommunityIdRes.tv_nickname)).getText().toString());

        // The comment and the reply are both stored under 1002.
        assertEquals(2, commentsByBen(server));

        // Back on the post, Ben deletes his comment: the stand-in drops it with its reply.
        int rows = comments.getAdapter().getItemCount();
        // The top row is Ben's comment; rows was taken first so the wait can look for one row
        // less.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(CommunityIdRes.btn_delete).performClick();
        // Runs the click's queued work so the confirm dialog exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> ok = new ArrayList<>();
        // The OK button is found by its text in the dialog's view tree.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, app.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(Await.until(() -> comments.getAdapter().getItemCount() == rows - 1, 10000));
        // Deleting the comment also removed its reply on the server.
        assertEquals(0, commentsByBen(server));
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }
}
