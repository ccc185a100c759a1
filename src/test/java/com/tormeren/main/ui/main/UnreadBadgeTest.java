/*
 * Checks the unread badge on the account page's messages entry. The server data gets two unread
 * messages for user 1001. The session is created and a login for that user is posted on
 * HermesEventBus before MainActivity starts. The test then waits for the iv_notice view inside
 * ov_my_message to become visible.
 */
package com.tormeren.main.ui.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.device.UserSession;

import com.android.motionelf.Await;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.main.ViewIds;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

import host.RouterTables;
import standin.server.StandInServer;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The account tab's messages entry shows a badge for the signed-in user's unread messages.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {

    @Test
    public void theBadgeShowsTheSignedInUsersUnreadMessages() throws Exception {
        RouterTables.register();
        JsonObject data = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/standin/data.json"))).getAsJsonObject();
        // Replaces the messages list with two entries addressed to 1001 with isRead 0, the same
        // user id the login below carries.
        data.add("messages", JsonParser.parseString("[{\"id\":1,\"to_uid\":\"1001\",\"isRead\":0},{\"id\":2,\"to_uid\":\"1001\",\"isRead\":0}]"));
        StandInServer server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        UserSession.getInstance();
        FZAccountLoginChangeEvent login = new FZAccountLoginChangeEvent(new Gson().fromJson(
                "{\"userId\":\"1001\",\"token\":\"token-1001\",\"sign\":\"sign-1001\",\"username\":\"Ana\"}", FZUserAccount.class));
        login.login = true;
        // Posted before the activity is built, so the page starts with the user already signed in.
        HermesEventBus.getDefault().post(login);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = activity.findViewById(ViewIds.ov_my_message).findViewById(ViewIds.iv_notice);
        // The unread state comes from the server, so the test waits for it instead of checking
        // right after setup.
        assertTrue(Await.until(() -> badge.getVisibility() == View.VISIBLE, 10000));
        server.stop();
    }
}
