/*
 * Tests the key-test screen reached through the mapping_test route. With the test config present,
 * the first test waits until the linked gamepad is connected in T mode and the config file is
 * written. It then expects 16 key views in the overlay window, a key-map write to the gamepad and
 * a statistics report of type 10. The second test deletes that file first and expects the screen
 * to finish with a toast. deliver feeds FloatService intents to one controller and only records
 * the type of StatisticsService intents.
 */
package com.tormeren.device_manager.ui.mapping_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cfg.DeviceState;
import app.device2.StringIds;
import app.floatview.res.ViewIds;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.motionelf.Await;
import com.tormeren.data.DataConstant;
import com.tormeren.float_view.FloatService;
import com.tormeren.float_view.widget.FloatKeyView;
import com.tormeren.statistics.StatisticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.RouterTables;
import standin.gamepad.StandInGamepad;

/**
 * The dashboard's key test opens the key-test overlay with the test config and sends the
 * config's key map to the connected gamepad. Without the test config it closes with a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class MappingTestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Statistics types taken from StatisticsService intents, in the order they were started.
     */
    private final List<Integer> statistics = new ArrayList<>();

    /** Hands the started services' intents on, as the system does. */
    private void deliver(ServiceController<FloatService> service) {
        // Drains all started services; intents for any other service are dropped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(FloatService.class.getName())) {
                service.withIntent(intent).startCommand(0, 0);
            } else if (intent.getComponent().getClassName().equals(StatisticsService.class.getName())) {
                // -1 records an intent that carried no statistics_type.
                statistics.add(intent.getIntExtra("statistics_type", -1));
            }
        }
    }

    /**
     * Counts the FloatKeyView children directly under rl_root in the first window that has one;
     * returns 0 if no window has it.
     */
    private int shownKeys() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            ViewGroup root = view.findViewById(ViewIds.rl_root);
            if (root != null) {
                int keys = 0;
                for (int i = 0; i < root.getChildCount(); i++) {
                    keys += root.getChildAt(i) instanceof FloatKeyView ? 1 : 0;
                }
                return keys;
            }
        }
        return 0;
    }

    @Test
    public void theKeyTestShowsTheTestConfigsKeysAndSendsTheirKeyMapToTheGamepad() throws Exception {
        RouterTables.register();
        StandInGamepad gamepad = StandInGamepad.link(app, "tormeren wasp n", "00:11:22:33:44:55", "5.7.9.0");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        File testConfig = new File(DataConstant.CONFIG_PATH, DataConstant.NAME_TEST_KEY_MAPPING);
        assertTrue(Await.until(() -> {
            deliver(service);
            // The test config file is written by the app, so the wait also requires it to be
            // non-empty before the screen is opened.
            return DeviceState.getInstance().connected && DeviceState.getInstance().tMode && testConfig.length() > 0;
        }, 10000));

        ARouter.getInstance().build("/device/mapping_test").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MappingTestActivity.class, started).setup();

        // 14 keys and the 2 sticks of the test config; its key map starts with the header and title.
        assertTrue(Await.until(() -> {
            deliver(service);
            // length > 10 ensures indexes 3 to 10 exist; copyOfRange(w, 3, 11) takes those 8
            // bytes, after byte 0 is checked against 0x51.
            return shownKeys() == 16 && gamepad.getWrites().stream().anyMatch(w -> w.length > 10 && w[0] == 0x51
                    && Arrays.equals(Arrays.copyOfRange(w, 3, 11), new byte[]{(byte) 0xfd, (byte) 0xcc, 0x56, 0x78, 't', 'e', 's', 't'}));
        }, 10000));
        // The key-test report (statistics type 10).
        assertTrue(statistics.contains(10));
        service.destroy();
    }

    @Test
    public void theKeyTestWithoutTheTestConfigClosesWithANotice() throws Exception {
        RouterTables.register();
        // Ensures the file is absent; the result of delete is ignored, so an already missing file
        // is fine.
        new File(DataConstant.CONFIG_PATH, DataConstant.NAME_TEST_KEY_MAPPING).delete();

        ARouter.getInstance().build("/device/mapping_test").navigation();
        MappingTestActivity screen = Robolectric.buildActivity(MappingTestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The screen must finish by itself within 5 seconds, and the latest toast's view is read
        // as a TextView holding the notice.
        assertTrue(Await.until(screen::isFinishing, 5000));
        assertEquals(app.getString(StringIds.read_write_permission_failed_notice), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
