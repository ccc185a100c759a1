/*
 * Drives publishing a config end to end. A logged-in user fills in the send screen, picks a
 * picture through the media list and shares. The config post screen that the app then opens must
 * show the sharp point and intro typed earlier. All traffic, including the upyun.api endpoint,
 * goes to one StandInServer, kept in a field so tearDown can stop it.
 */
package com.tormeren.community.ui.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.UserSession;

import com.android.motionelf.Await;
import com.google.gson.Gson;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.net.NetClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * A shared config published with a picture opens as a config post showing its sharp point
 * and intro.
 */
@RunWith(RobolectricTestRunner.class)
public class SendConfigActivityTest {

    private StandInServer server;

    /**
     * Runs after the test whether it passed or failed, removing both endpoint properties and
     * stopping the server.
     */
    @After
    public void tearDown() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        System.clearProperty("upyun.api");
        server.stop();
    }

    @Test
    public void aPublishedConfigShowsItsSharpPointAndIntro() throws Exception {
        server = StandInServer.start(new File(getClass().getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        // The upload endpoint gets a trailing slash, unlike the server property.
        System.setProperty("upyun.api", server.getAddress() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // Grants both storage permissions on the shadow application before any screen asks for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Creates the session singleton before the login event below is posted.
        UserSession.getInstance();
        // The login change event is built from account JSON with a user id, token, sign and name;
        // its login flag is then set to true and it is posted on the HermesEventBus.
        FZAccountLoginChangeEvent login = new FZAccountLoginChangeEvent(new Gson().fromJson(
                "{\"userId\":\"1001\",\"token\":\"token-1001\",\"sign\":\"sign-1001\",\"username\":\"Ana\"}", FZUserAccount.class));
        login.login = true;
        HermesEventBus.getDefault().post(login);
        File picture = new File(app.getCacheDir(), "layout.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 ARGB bitmap is saved as PNG in the cache directory for the picker result;
            // PNG is lossless, so the quality value 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // start is called with a plain built Activity, and the intent it fires is captured by the
        // shadow application and used to build the send screen on the next line.
        SendConfigActivity.start(Robolectric.buildActivity(Activity.class).get(), "1", 6, 1, "Honor of Kings", "My layout");
        SendConfigActivity send = Robolectric.buildActivity(SendConfigActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(CommunityIdRes.et_title)).setText("Lane setup");
        ((EditText) send.findViewById(CommunityIdRes.et_sharp_point)).setText("Skills close");
        ((EditText) send.findViewById(CommunityIdRes.et_intro)).setText("Skills on the right.");
        RecyclerView media = send.findViewById(CommunityIdRes.rv_img_video);
        // Waits up to 5 seconds for the media list to bind its first item, whose click opens a
        // picker.
        assertTrue(Await.until(() -> media.findViewHolderForAdapterPosition(0) != null, 5000));
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Await.until(() -> shadowOf(send).peekNextStartedActivity() != null, 5000));
        // Answers the picker request with RESULT_OK and the picture's file URI, as a picker would.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        send.findViewById(CommunityIdRes.btn_share).performClick();

        // Sharing ends with the app starting the config post screen; the wait allows 10 seconds
        // for the upload and post round trips.
        assertTrue(Await.until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        ConfigViewActivity post = Robolectric.buildActivity(ConfigViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView sharpPoint = post.findViewById(CommunityIdRes.tv_config_sharp_point);
        // The sharp point is filled in asynchronously, so its text is awaited before the values
        // are compared.
        assertTrue(Await.until(() -> sharpPoint.length() > 0, 10000));
        assertEquals("Skills close", sharpPoint.getText().toString());
        assertEquals("Skills on the right.", ((TextView) post.findViewById(CommunityIdRes.tv_config_intro)).getText().toString());
    }
}
