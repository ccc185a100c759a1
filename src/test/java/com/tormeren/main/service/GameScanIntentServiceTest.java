/*
 * Tests the game scan service. Each test installs a package through the shadow package manager and
 * starts the scan through the main provider route, as the app does. It then waits for exactly one
 * stored GameBean and opens the dashboard to read the first listed title. The first test serves
 * the games from the StandInServer fixture. The second points the server property at a closed
 * port, so the scan must fall back to the bundled list.
 */
package com.tormeren.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.motionelf.Await;
import com.tormeren.baseProvider.MainBaseProvider;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.MainActivity;
import com.tormeren.net.NetClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * The scan stores the servers' supported games (channel rows with their own ids) and the
 * installed one among them is stored and listed on the dashboard; with the servers out of reach
 * on a first start, the bundled list stands in for theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScanIntentServiceTest {
    /**
     * Stays null in the offline test, which starts no server, hence the check in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void anInstalledSupportedGameIsStoredAndListed() throws Exception {
        server = StandInServer.start(new File(getClass().getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        install("com.tencent.ig", "PUBG");

        scan();
        assertTrue(Await.until(() -> DBManager.getInstance().getBoxStore().boxFor(GameBean.class).count() == 1, 10000));
        List<GameBean> games = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).getAll();
        assertEquals("com.tencent.ig", games.get(0).packageName);
        // The stored id comes from the server's row, not from the package name.
        assertEquals("201", games.get(0).id);
        assertEquals("PUBG", dashboardFirstGameTitle());
    }

    /** Offline on a first start the scan falls back to the bundled support_game list. */
    @Test
    public void offlineOnAFirstStartTheBundledListFindsAnInstalledGame() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port; closing the socket right away leaves nothing listening
        // there, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetClient.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        install("com.tencent.tmgp.pubgmhd", "Game for Peace");

        scan();
        assertTrue(Await.until(() -> DBManager.getInstance().getBoxStore().boxFor(GameBean.class).count() == 1, 10000));
        assertEquals("com.tencent.tmgp.pubgmhd", DBManager.getInstance().getBoxStore().boxFor(GameBean.class).getAll().get(0).packageName);
        assertEquals("Game for Peace", dashboardFirstGameTitle());
    }

    private static void install(String packageName, String label) {
        // The label is set as nonLocalizedLabel, which PackageManager returns as the app's label
        // without a resource lookup.
        PackageInfo game = new PackageInfo();
        game.packageName = packageName;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = packageName;
        game.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    /** Starts the scan as the app does: /main/provider, then the service's action. */
    private static void scan() throws Exception {
        // Routes must be registered before ARouter can resolve /main/provider.
        RouterTables.register();
        ((MainBaseProvider) ARouter.getInstance().build("/main/provider").navigation()).startGameScan();
        // startGameScan only starts the service; the intent it started is taken from the shadow
        // application and run here with start id 1.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(GameScanIntentService.class, scan).create().startCommand(0, 1);
    }

    private static String dashboardFirstGameTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dashboard is opened with the app's own launch intent, as a launcher would open it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // rv_game is looked up only after ll_device_manager has been clicked.
        activity.findViewById(ViewIds.ll_device_manager).performClick();
        RecyclerView list = activity.findViewById(ViewIds.rv_game);
        // Waits up to 10 seconds for the first row to bind, then reads its title.
        assertTrue(Await.until(() -> list.findViewHolderForAdapterPosition(0) != null, 10000));
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_title)).getText().toString();
    }
}
