/*
 * Checks that the flash mode page shows the Wasp description for a linked wasp-n pad. The test
 * links a StandInGamepad and hands every service intent the app starts to one FloatService
 * controller. It does so until the sticky connection state reports connected. Only then does it
 * build the activation screen and make its flash play choice.
 */
package com.tormeren.device_manager.ui.switch_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.device2.StringIds;
import app.device2.ViewIds;

import com.android.motionelf.Await;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.device_manager.ui.device_active.DriverActivationActivity;
import com.tormeren.float_view.FloatService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import host.RouterTables;
import standin.gamepad.StandInGamepad;

/**
 * The flash mode page describes the connected pad's model.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseModeFragmentTest {

    @Test
    public void aWaspNIsGivenTheWaspFlashModeDescription() throws Exception {
        RouterTables.register();
        Application application = RuntimeEnvironment.getApplication();
        StandInGamepad.link(application, "tormeren wasp-n", "00:11:22:33:44:55", "5.7.9.0");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        assertTrue(Await.until(() -> {
            // Each pass drains the started services into FloatService with start id 0, since
            // Robolectric does not run started services by itself.
            for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
                service.withIntent(intent).startCommand(0, 0);
            }
            BluetoothConnectStateEvent state = EventBus.getDefault().getStickyEvent(BluetoothConnectStateEvent.class);
            return state != null && state.isConnected();
        }, 10000));
        DriverActivationActivity screen = Robolectric.buildActivity(DriverActivationActivity.class).setup().get();
        // A pad in T mode skips the mode switch page; its flash play choice is made here.
        screen.onFlashPlayClick();
        // The description is read right after the click, with no looper idle or wait in between.
        assertEquals(application.getString(StringIds.flash_mode_desc_for_wasp),
                ((TextView) screen.findViewById(ViewIds.tv_desc1)).getText().toString());
    }
}
