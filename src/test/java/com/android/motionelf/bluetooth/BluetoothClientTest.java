/*
 * Runs a BluetoothClient against a StandInGamepad that is linked to the Robolectric application
 * under a fixed name, address and firmware before each test. The client reports through EventBus:
 * a sticky BluetoothConnectStateEvent for the link state, and a BluetoothDeviceOperateEvent for
 * each packet, which the test collects in operateEvents. Each test first waits until the sticky
 * state shows the device connected, with firmware read and in T mode, then checks one thing: the
 * reported identity, the bytes written for a mode command, or a key press reaching its event.
 */
package com.android.motionelf.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.motionelf.Await;
import host.RouterTables;
import com.android.motionelf.command.CommonCommandBuilder;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.gamepad.StandInGamepad;

/**
 * The gamepad link against the stand-in gamepad: the client finds it among the linked input
 * devices, connects, reads its firmware and follows its packets.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothClientTest {
    private static final String NAME = "tormeren wasp n";
    private static final String FIRMWARE = "5.7.9.0";

    /**
     * A CopyOnWriteArrayList lets events be added on the bus's delivery thread while the test
     * thread reads and clears the list.
     */
    private final List<BluetoothDeviceOperateEvent> operateEvents = new CopyOnWriteArrayList<>();
    private StandInGamepad gamepad;
    private BluetoothClient client;

    @Before
    public void setUp() throws Exception {
        RouterTables.register();
        // Clearing sticky events left by earlier tests keeps connectedState from seeing a stale
        // connected state.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
        Context context = RuntimeEnvironment.getApplication();
        // The gamepad is linked before the client is created, so it is already among the linked
        // devices when the client starts.
        gamepad = StandInGamepad.link(context, NAME, "00:11:22:33:44:55", FIRMWARE);
        client = new BluetoothClient(context);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // setUp builds a new client for every test, so each one is released here.
        client.release();
    }

    @Subscribe
    public void onEvent(BluetoothDeviceOperateEvent event) {
        operateEvents.add(event);
    }

    private BluetoothConnectStateEvent connectedState() {
        BluetoothConnectStateEvent event = EventBus.getDefault().getStickyEvent(BluetoothConnectStateEvent.class);
        // Returns the sticky state only once it is complete: connected, firmware read and in T
        // mode. Any earlier partial state counts as null.
        return event != null && event.isConnected() && event.getFirmwareVersion() != null && event.isTMode() ? event : null;
    }

    @Test
    public void connectingPostsTheConnectedStateWithTheFirmwareVersion() throws InterruptedException {
        assertTrue(Await.until(() -> connectedState() != null, 10000));
        BluetoothConnectStateEvent state = connectedState();
        assertEquals(NAME, state.getDeviceName());
        assertEquals("00:11:22:33:44:55", state.getDeviceMac());
        assertEquals(FIRMWARE, state.getFirmwareVersion());
    }

    @Test
    public void aModeCommandWritesTheBuildersBytes() throws InterruptedException {
        assertTrue(Await.until(() -> connectedState() != null, 10000));
        client.sendSetTMode();
        byte[] expected = CommonCommandBuilder.getSetTModeCommand();
        // Writes arrive asynchronously, so the test waits until one equals the builder's bytes,
        // then checks that it is also the latest write.
        assertTrue(Await.until(() -> gamepad.getWrites().stream().anyMatch(w -> Arrays.equals(w, expected)), 5000));
        assertArrayEquals(expected, gamepad.getWrites().get(gamepad.getWrites().size() - 1));
    }

    @Test
    public void aKeyPacketReachesItsEvent() throws InterruptedException {
        assertTrue(Await.until(() -> connectedState() != null, 10000));
        // The list is cleared after connecting, so only events caused by the key press are
        // checked.
        operateEvents.clear();
        gamepad.pressKeys(0x01, 0x08);
        assertTrue(Await.until(() -> !operateEvents.isEmpty(), 5000));
        BluetoothDeviceOperateEvent event = operateEvents.get(0);
        assertEquals(StandInGamepad.NOTIFY_UUID, event.uuid);
        // The two key bytes passed to pressKeys show up at offsets 4 and 5 of the event's value.
        assertEquals(0x01, event.value[4]);
        assertEquals(0x08, event.value[5]);
    }
}
