package com.tormeren.main.ui.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.config.GameConfigRepository;
import app.device.UserSession;

import com.android.motionelf.Await;
import com.google.gson.Gson;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.main.ViewIds;
import com.tormeren.net.NetClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * In share mode a local config that isn't in the cloud is uploaded and shared, and its
 * share goes back to the community screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncConfigActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // These properties are JVM-wide, so leaving them set would send later tests in the same
        // run to this server after it has stopped.
        System.clearProperty(NetClient.SERVER_PROPERTY);
        System.clearProperty("upyun.api");
        server.stop();
    }

    @Test
    public void aLocalConfigIsSharedAndHandedBack() throws Exception {
        // Port 0 lets the system pick a free port. The server answers from the data.json test
        // resource, which supplies the id 2 checked at the end.
        server = StandInServer.start(new File(getClass().getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        // The upload endpoint is aimed at the same server, with a trailing slash, so uploads reach
        // it too.
        System.setProperty("upyun.api", server.getAddress() + "/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The game must look installed in two places: the shadow package manager, and the GameBean
        // stored with installed set in the ObjectBox store.
        PackageInfo race = new PackageInfo();
        race.packageName = "com.example.race";
        race.applicationInfo = new ApplicationInfo();
        race.applicationInfo.packageName = race.packageName;
        shadowOf(app.getPackageManager()).installPackage(race);
        GameBean game = new GameBean();
        game.packageName = race.packageName;
        game.installed = true;
        DBManager.getInstance().getBoxStore().boxFor(GameBean.class).put(game);
        // Two entries are saved but only one is expected in the list: as the presenter test shows,
        // the entry titled Active is not listed, which leaves Mine.
        CFGEntityList local = new CFGEntityList();
        for (String title : new String[]{"Active", "Mine"}) {
            CFGEntity entity = new CFGEntity();
            entity.title = title;
            local.gamepadList.add(entity);
        }
        // The save runs on its own thread, and the test blocks on it for at most 10 seconds so the
        // configs are stored before the screen loads them. A failure in the save is rethrown by
        // get.
        Executors.newSingleThreadExecutor().submit(() -> GameConfigRepository.saveLocalConfig(local, race.packageName)).get(10, TimeUnit.SECONDS);
        // The call is made only to create the session before the login event below is posted.
        UserSession.getInstance();
        FZAccountLoginChangeEvent login = new FZAccountLoginChangeEvent(new Gson().fromJson(
                "{\"userId\":\"1001\",\"token\":\"token-1001\",\"sign\":\"sign-1001\",\"username\":\"Ana\"}", FZUserAccount.class));
        login.login = true;
        HermesEventBus.getDefault().post(login);

        // The sync_config_share extra selects share mode. setup runs the screen through create,
        // start and resume.
        SyncConfigActivity sync = Robolectric.buildActivity(SyncConfigActivity.class,
                new Intent(app, SyncConfigActivity.class).putExtra("sync_config_share", true)).setup().get();
        RecyclerView configs = sync.findViewById(ViewIds.rv_local_config);
        // Loading is asynchronous, so the test polls until the adapter holds exactly one config,
        // with 10000 as the limit.
        assertTrue(Await.until(() -> configs.getAdapter().getItemCount() == 1, 10000));
        sync.findViewById(ViewIds.ll_local_config).performClick();
        assertTrue(Await.until(() -> configs.findViewHolderForAdapterPosition(0) != null, 5000));
        configs.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.content).performClick();

        // The screen finishes only after the tap's upload and share are done. Its result carries
        // the share id the server gave (2) and the config's name.
        assertTrue(Await.until(sync::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(sync).getResultCode());
        assertEquals("2", shadowOf(sync).getResultIntent().getStringExtra("community_send_config_id"));
        assertEquals("Mine", shadowOf(sync).getResultIntent().getStringExtra("community_send_config_name"));
    }
}
