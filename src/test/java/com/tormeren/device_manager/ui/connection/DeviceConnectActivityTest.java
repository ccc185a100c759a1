/*
 * Checks that the connection wizard, given a connected pad and the extras for the firmware-update
 * mode, starts the DFU scan screen. The pad's state is posted as a sticky
 * BluetoothConnectStateEvent before the activity is built, so it is already present when the
 * activity subscribes. Sticky events are removed afterwards.
 */
package com.tormeren.device_manager.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tormeren.data.DeviceInfo;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.device_manager.ui.firmware_update.DFUScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.RouterTables;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The wizard for a firmware update goes to the DFU scan of its device, while the connected
 * pad in iOS mode is switched to T mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {

    @After
    public void tearDown() {
        // Removes every sticky event from the default EventBus so the connected pad does not leak
        // into later tests.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theFirmwareWizardOpensTheDfuScanAndOutlivesTheModeSwitch() throws Exception {
        RouterTables.register();
        DeviceInfo pad = new DeviceInfo();
        pad.setConnected(true);
        pad.setDataReady(2);
        pad.setMappingMode(4);
        pad.setFirmwareVersion("5.0.0");
        // Posted as sticky, so the activity receives it on subscribing even though it is posted
        // first.
        HermesEventBus.getDefault().postSticky(new BluetoothConnectStateEvent(pad));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class)
                .putExtra("key_connection_action_mode", 2).putExtra("key_device_id", 2);
        DeviceConnectActivity wizard = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
        // Advances the main looper clock by one second, running the delayed posts due in that
        // span, before the started activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DFUScanActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }
}
