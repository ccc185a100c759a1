package com.tormeren.device_manager.ui.switch_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.device2.DrawableIds;
import app.device2.ViewIds;

import com.android.motionelf.Await;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.float_view.FloatProvider;
import com.tormeren.float_view.FloatService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import host.RouterTables;
import standin.gamepad.StandInGamepad;

/**
 * Jobs 50 and 64: the gamepad switched from T mode to tradition mode reports the new mode, and
 * the key-mapping editor then offers the tradition mouse editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchMappingModeActivityTest {

    private static boolean deliver(ServiceController<FloatService> service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 0);
        }
        return true;
    }

    private static View mappingButton(ShadowWindowManagerImpl windows) {
        for (View window : windows.getViews()) {
            if (window.findViewById(106) != null) {
                return window.findViewById(106);
            }
        }
        return null;
    }

    private static BluetoothConnectStateEvent state() {
        BluetoothConnectStateEvent state = EventBus.getDefault().getStickyEvent(BluetoothConnectStateEvent.class);
        return state != null && state.isConnected() ? state : null;
    }

    @Test
    public void theGamepadTakesTraditionModeAndTheMouseEditorOpens() throws Exception {
        RouterTables.register();
        Application application = RuntimeEnvironment.getApplication();
        StandInGamepad gamepad = StandInGamepad.link(application, "tormeren wasp n", "00:11:22:33:44:55", "5.7.9.0");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        assertTrue(Await.until(() -> deliver(service) && state() != null && state().isTMode(), 10000));

        SwitchMappingModeActivity screen = Robolectric.buildActivity(SwitchMappingModeActivity.class).setup().get();
        View driverMode = screen.findViewById(ViewIds.sv_driver_mode);
        driverMode.performClick();
        assertTrue(Await.until(() -> deliver(service) && state().isDriverMode(), 5000));
        assertEquals(0, gamepad.headerPacket()[11]);
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes the new mode on the main thread
        ImageView checkbox = driverMode.findViewById(ViewIds.iv_state);
        assertEquals(DrawableIds.device_switch_checkbox_yes, shadowOf(checkbox.getDrawable()).getCreatedFromResId());

        new FloatProvider().sendRemoteAction(application, "float_window_action_show_add_game_adjust_config", "package_name", "com.example.race");
        ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(Await.until(() -> deliver(service) && mappingButton(windows) != null, 5000));
        mappingButton(windows).performClick();
        List<View> shown = windows.getViews();
        assertNotNull(shown.get(shown.size() - 1).findViewById(app.floatview.res.ViewIds.layout_wait_click));
    }
}
