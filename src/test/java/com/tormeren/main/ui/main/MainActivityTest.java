/*
 * Runs three MainActivity checks. The first resolves the launch intent and checks the pager's
 * three pages in order, then checks that the device tab moves the pager to index 1. The second
 * recreates the activity and checks that exactly one ConfirmDialog remains and that its allow
 * button stores the consent preference. The third points NetClient at a StandInServer and links a
 * pad reporting older firmware. It then feeds FloatService by hand until the firmware_update
 * dialog appears, and taps upgrade.
 */
package com.tormeren.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.motionelf.Await;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.community.ui.devicehelp.DeviceHelpFragment;
import com.tormeren.device_manager.ui.firmware_update.FirmwareMatchActivity;
import com.tormeren.float_view.FloatService;
import com.tormeren.main.R;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.adapter.HomePagerAdapter;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import host.RouterTables;
import standin.gamepad.StandInGamepad;
import standin.server.StandInServer;

/**
 * The launcher opens MainActivity with its three pages; the tab button picks the device manager.
 * A pad with older firmware than the servers list for its product code gets the firmware prompt.
 * The privacy prompt still stores the consent after a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensThreePagesAndTheDeviceTabButtonSelectsTheDeviceManager() throws Exception {
        RouterTables.register();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The app's launch entry must point straight at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idles the main looper so work posted during setup has run before the pager is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(ViewIds.vp_main);
        HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
        // The pages in order are index 0 DeviceHelpFragment, 1 DeviceManagerFragment and 2
        // AccountFragment.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof DeviceHelpFragment);
        assertTrue(adapter.getItem(1) instanceof DeviceManagerFragment);
        assertTrue(adapter.getItem(2) instanceof AccountFragment);

        // Starting from page 2 makes the tab's effect visible: the pager must move to index 1, the
        // device manager.
        pager.setCurrentItem(2, false);
        activity.findViewById(ViewIds.ll_device_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void afterARotationOnePrivacyPromptIsLeftAndItsAllowStoresTheConsent() throws Exception {
        RouterTables.register();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity as a rotation does, and restored fragments
        // come back with it, so a prompt shown again on create would leave two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        // The prompts are found by fragment tag, which is the ConfirmDialog class's simple name.
        List<Fragment> prompts = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> ConfirmDialog.class.getSimpleName().equals(fragment.getTag())).collect(Collectors.toList());
        assertEquals(1, prompts.size());
        ArrayList<View> allow = new ArrayList<>();
        // The allow button is found by its text, the app's allow string, so changing that label
        // breaks the lookup.
        prompts.get(0).getView().findViewsWithText(allow, activity.getString(R.string.allow), View.FIND_VIEWS_WITH_TEXT);
        allow.get(0).performClick();
        // The lookup defaults to false, so true means the tap stored the consent.
        assertTrue(SPUtils.getInstance("sp_main").getBoolean("is_allow_user_info_access_policy", false));
    }

    @Test
    public void aPadWithOlderFirmwareGetsThePromptWhoseUpgradeOpensTheFirmwareScreen() throws Exception {
        RouterTables.register();
        StandInServer server = StandInServer.start(JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/standin/data.json"))).getAsJsonObject(), 0);
        // NetClient reads the server address from this system property; it is cleared at the end
        // of the test together with stopping the server.
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        Application app = RuntimeEnvironment.getApplication();
        // The pad reports version 5.1.0, which must be older than the firmware the server data
        // lists for its product code.
        StandInGamepad.link(app, "tormeren wee2", "00:11:22:33:44:55", "5.1.0");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each poll delivers the pending FloatService start intents, which Robolectric only
        // records, then looks for the dialog tagged firmware_update.
        assertTrue(Await.until(() -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (intent.getComponent().getClassName().equals(FloatService.class.getName())) {
                    service.withIntent(intent).startCommand(0, 0);
                }
            }
            return activity.getSupportFragmentManager().findFragmentByTag("firmware_update") != null;
        }, 10000));
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("firmware_update");
        ArrayList<View> upgrade = new ArrayList<>();
        prompt.getView().findViewsWithText(upgrade, activity.getString(R.string.upgrade), View.FIND_VIEWS_WITH_TEXT);
        // Upgrade is found by its text and must start FirmwareMatchActivity.
        upgrade.get(0).performClick();
        assertEquals(FirmwareMatchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }
}
