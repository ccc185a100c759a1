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
import java.util.List;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * Job 102: the scan stores the servers' supported games (channel rows with their own ids) and the
 * installed one among them is stored and listed on the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScanIntentServiceTest {
    private StandInServer server;

    @After
    public void tearDown() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void anInstalledSupportedGameIsStoredAndListed() throws Exception {
        server = StandInServer.start(new File(getClass().getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        RouterTables.register();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pubg = new PackageInfo();
        pubg.packageName = "com.tencent.ig";
        pubg.applicationInfo = new ApplicationInfo();
        pubg.applicationInfo.packageName = pubg.packageName;
        pubg.applicationInfo.nonLocalizedLabel = "PUBG";
        shadowOf(app.getPackageManager()).installPackage(pubg);

        ((MainBaseProvider) ARouter.getInstance().build("/main/provider").navigation()).startGameScan();
        Intent scan = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GameScanIntentService.class, scan).create().startCommand(0, 1);
        assertTrue(Await.until(() -> DBManager.getInstance().getBoxStore().boxFor(GameBean.class).count() == 1, 10000));
        List<GameBean> games = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).getAll();
        assertEquals("com.tencent.ig", games.get(0).packageName);
        assertEquals("201", games.get(0).id);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        activity.findViewById(ViewIds.ll_device_manager).performClick();
        RecyclerView list = activity.findViewById(ViewIds.rv_game);
        assertTrue(Await.until(() -> list.findViewHolderForAdapterPosition(0) != null, 10000));
        assertEquals("PUBG", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_title)).getText().toString());
    }
}
