/*
 * Checks that opening the key setting window sends a guide ping to the server. A FloatService
 * learns of a connected "Wee 2T" gamepad through one intent and is then asked to show the
 * adjust-config window through another. The test waits until NetClient's OkHttp dispatcher has no
 * running or queued calls, then asks the server for the guide total with a separate client and
 * expects 2.
 */
package app.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.motionelf.Await;
import com.google.gson.JsonParser;
import com.tormeren.data.DeviceInfo;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.float_view.FloatService;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import host.RouterTables;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.StandInServer;

/**
 * Opening the key setting window for the first time pings the guide with its own title.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidePingTest {

    @Test
    public void theFirstSettingWindowPingsTheGuideWithItsTitle() throws Exception {
        RouterTables.register();
        StandInServer server = StandInServer.start(new File(GuidePingTest.class.getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        DeviceInfo device = new DeviceInfo();
        device.setConnected(true);
        device.setDeviceName("Wee 2T");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        // The connected gamepad is reported to the service before the window is requested.
        service.withIntent(new Intent("remote_action_device_state_by_bluetooth")
                .putExtra("device_state", new BluetoothConnectStateEvent(device))).startCommand(0, 1);
        service.withIntent(new Intent("float_window_action_show_adjust_config")).startCommand(0, 2);
        Dispatcher calls = NetClient.getInstance().getOkHttpClient().dispatcher();
        // Waiting for the dispatcher to drain, counting both calls in flight and calls still
        // queued, makes sure the ping was sent before the count is asked for.
        assertTrue(Await.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000));

        // The count is queried with a separate OkHttpClient rather than NetClient, posting
        // data=newguidetotal as a form field.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.getAddress() + "/api/android/guidenew")
                .post(new FormBody.Builder().add("data", "newguidetotal").build()).build()).execute().body().string();
        // The total is read from result.count in the server's JSON reply.
        assertEquals(2, JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result").get("count").getAsInt());
        server.stop();
    }
}
