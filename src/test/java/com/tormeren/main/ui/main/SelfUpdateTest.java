/*
 * Runs the app's self-update from MainActivity against a StandInServer. The served update entry's
 * apk_url is pointed at the server's own port, the file is served from the data map, and Wi-Fi is
 * reported as connected. The test waits for the UpdateDialog and confirms it. It then waits until
 * the AccountFragment holds no LoadingDialog and an activity has been started, which must be the
 * package installer's view intent.
 */
package com.tormeren.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.android.motionelf.Await;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.base.widget.LoadingDialog;
import com.tormeren.main.ViewIds;
import com.tormeren.main.view.UpdateDialog;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Base64;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * "Update immediately" downloads the new version, ends the progress and opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

    @Test
    public void updateImmediatelyDownloadsThenOpensTheInstaller() throws Exception {
        RouterTables.register();
        JsonObject data = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/standin/data.json"))).getAsJsonObject();
        int port;
        // Binding a ServerSocket to port 0 gets a free port from the system; the socket closes at
        // once so the server can bind that port, which the apk_url must name before the server
        // starts.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Rewrites update entry 4's download URL to point at this server; the path must match the
        // key added to files on the next line.
        data.getAsJsonObject("updates").getAsJsonObject("4").addProperty("apk_url", "http://127.0.0.1:" + port + "/app/app-2.6.0.apk");
        // The file is served from its Base64 text; a short plain string is enough for the download
        // to complete.
        data.getAsJsonObject("files").addProperty("app/app-2.6.0.apk", Base64.getEncoder().encodeToString("new version".getBytes()));
        StandInServer server = StandInServer.start(data, port);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        Application app = RuntimeEnvironment.getApplication();
        // The connectivity shadow reports an active, connected Wi-Fi network, so the activity sees
        // the device as online.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is picked by type from every dialog Robolectric has shown.
        assertTrue(Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog), 10000));
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get()
                .findViewById(ViewIds.tv_confirm).performClick();
        Fragment account = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get();
        // Both must hold at once: no LoadingDialog is left in the account page's child fragments,
        // and an activity start is queued; peek leaves that intent for the next line.
        assertTrue(Await.until(() -> !loading(account) && shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file is named after the version, so the URI ends in /2.6.0.apk, whereas the
        // served path ends in app-2.6.0.apk.
        assertTrue(install.getData().toString().endsWith("/2.6.0.apk"));
        server.stop();
    }

    /**
     * True while any LoadingDialog is among the fragment's child fragments, where the download
     * progress is shown.
     */
    private static boolean loading(Fragment fragment) {
        return fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog);
    }
}
