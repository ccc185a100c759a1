/*
 * Drives the DeviceState singleton only through sticky events posted on HermesEventBus, and reads
 * its getters through Await.until because the updates arrive asynchronously on the main looper.
 * One sequence is walked: a connected gamepad, a disconnect, then a driver event and a mode event,
 * with checks after each step on which fields changed and which were kept. tearDown posts mode 0
 * and waits for it before clearing sticky events, so the shared singleton starts the next test
 * from mode 0.
 */
package app.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.motionelf.Await;
import com.tormeren.data.DeviceInfo;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DeviceModeEvent;
import com.tormeren.data.event.DriverConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The device state follows the gamepad, driver and mode events on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    @After
    public void tearDown() throws InterruptedException {
        // The singleton outlives each test, so its mode is reset through the bus and the reset is
        // awaited before the sticky events are cleared.
        HermesEventBus.getDefault().postSticky(mode(0));
        DeviceState state = DeviceState.getInstance();
        Await.until(() -> state.getDeviceMode() == 0, 5000);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static BluetoothConnectStateEvent gamepad(boolean connected, String name, int mappingMode) {
        DeviceInfo info = new DeviceInfo();
        info.setConnected(connected);
        info.setDeviceName(name);
        info.setDeviceMac("00:11:22:33:44:55");
        info.setFirmwareVersion("5.7.9.0");
        info.setConnectionMode(1);
        info.setMappingMode(mappingMode);
        return new BluetoothConnectStateEvent(info);
    }

    private static DeviceModeEvent mode(int deviceMode) {
        DeviceModeEvent event = new DeviceModeEvent();
        event.deviceMode = deviceMode;
        return event;
    }

    @Test
    public void theStateFollowsConnectDisconnectDriverAndModeEvents() throws InterruptedException {
        DeviceState state = DeviceState.getInstance();
        HermesEventBus.getDefault().postSticky(gamepad(true, "Wasp N", 1));
        // With connection mode 1 set by gamepad(), the state is expected to report the connect
        // type "sys_flashplay".
        assertTrue(Await.until(() -> state.connected && "Wasp N".equals(state.getDeviceName())
                && "5.7.9.0".equals(state.getFirmwareVersion()) && "sys_flashplay".equals(state.getConnectType()), 5000));

        HermesEventBus.getDefault().postSticky(gamepad(false, null, 0));
        // A disconnect also clears tMode, and the test waits for both flags because the event is
        // delivered asynchronously.
        assertTrue(Await.until(() -> !state.connected && !state.tMode, 5000));
        // A disconnect keeps the last connected name and the connection type.
        assertEquals("Wasp N", state.getLastConnectedName());
        assertEquals("sys_flashplay", state.getConnectType());

        DriverConnectEvent driver = new DriverConnectEvent();
        driver.connectByDriver = true;
        driver.driverVersion = 0x0205;
        HermesEventBus.getDefault().postSticky(driver);
        HermesEventBus.getDefault().postSticky(mode(1));
        // The driver and mode events are posted back to back and awaited together, so the order in
        // which the state handles them is not checked.
        assertTrue(Await.until(() -> state.getDriverVersion() == 0x0205 && state.getDeviceMode() == 1, 5000));
        // driverConnected is read only after the wait, because it comes from the same driver event
        // whose version has just been seen.
        assertTrue(state.driverConnected);
    }
}
