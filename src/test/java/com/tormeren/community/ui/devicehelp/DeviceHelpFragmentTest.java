/*
 * Checks the order of the community feed inside MainActivity once a gamepad is reported connected.
 * A sticky BluetoothConnectStateEvent posted through HermesEventBus must reach DeviceState before
 * the activity is built, so the feed is made for that device. The DeviceHelpFragment is then found
 * among the activity's fragments. Its FlexibleAdapter is expected to hold a help video item, the
 * game categories, a title row and the first article, in that order. The StandInServer is shared
 * by the class and stopped once at the end.
 */
package com.tormeren.community.ui.devicehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cfg.DeviceState;

import com.android.motionelf.Await;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.community.ui.main.item.CategoryItem;
import com.tormeren.community.ui.main.item.DeviceHelpVideoItem;
import com.tormeren.community.ui.main.item.TitleItem;
import com.tormeren.data.DeviceInfo;
import com.tormeren.data.bean.CommunityGameCatList;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.main.ui.main.MainActivity;
import com.tormeren.net.NetClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import host.RouterTables;
import standin.server.StandInServer;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The community page of the home screen, fed by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelpFragmentTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(DeviceHelpFragmentTest.class.getResource("/standin/data.json").toURI());
        server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        // Removes sticky events left by this class so later test classes start without them.
        EventBus.getDefault().removeAllStickyEvents();
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void theFeedShowsTheConnectedDevicesHelpThenCategoriesThenArticles() throws Exception {
        RouterTables.register();
        DeviceInfo gamepad = new DeviceInfo();
        gamepad.setConnected(true);
        gamepad.setDeviceName("Nimbus Wee 2");
        // Posted sticky so subscribers that register later also receive the connected device.
        HermesEventBus.getDefault().postSticky(new BluetoothConnectStateEvent(gamepad));
        // The state is updated asynchronously; building the activity before it changes would
        // render the feed without the device.
        assertTrue(Await.until(() -> "Nimbus Wee 2".equals(DeviceState.getInstance().getDeviceName()), 5000));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceHelpFragment page = null;
        // Keeps the last DeviceHelpFragment found among the attached fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceHelpFragment) {
                page = (DeviceHelpFragment) fragment;
            }
        }
        RecyclerView list = page.getView().findViewById(CommunityIdRes.rv_community);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();

        // A non-null item 3 means the first four rows have been added.
        assertTrue(Await.until(() -> adapter.getItem(3) != null, 10000));
        // The first row is the help video item, and its data carries device code wee.
        assertEquals("wee", ((DeviceHelpVideoItem) adapter.getItem(0)).getData().getDeviceCode());
        CommunityGameCatList categories = ((CategoryItem) adapter.getItem(1)).getData();
        assertEquals("Honor of Kings", categories.gameCatList.get(0).title);
        assertTrue(adapter.getItem(2) instanceof TitleItem);
        assertEquals("Jungle routes", ((ArticleWithoutImageItem) adapter.getItem(3)).getData().getTitle());
    }
}
