/*
 * Drives the app's driver link against a StandInDriver started for each test, and observes results
 * only through EventBus: the sticky DriverConnectEvent for connection state, and
 * ConnectDriverKillResultEvent instances gathered by the subscriber. Each setUp clears stale
 * sticky events before registering, so a wait can only be satisfied by events from the current
 * test. One test connects a SocketClient, then checks the reported version and that a command
 * reaches the driver. The other kills through DriverQuitter and checks both the result event and
 * the driver's own state.
 */
package com.android.motionelf.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.motionelf.Await;
import host.RouterTables;
import com.tormeren.data.event.ConnectDriverKillResultEvent;
import com.tormeren.data.event.DriverConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.driver.StandInDriver;

/**
 * The driver link against the stand-in driver on localhost 6330/6331.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverLinkTest {
    private static final int VERSION = 0x0205;

    /**
     * Copy-on-write because the subscriber may be called on whatever thread posts the event, while
     * the test thread polls the list in Await.until.
     */
    private final List<ConnectDriverKillResultEvent> killResults = new CopyOnWriteArrayList<>();
    private StandInDriver driver;

    @Before
    public void setUp() throws Exception {
        RouterTables.register();
        // Without this, a connected DriverConnectEvent left by an earlier test would satisfy the
        // connection wait at once.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
        driver = StandInDriver.start(VERSION, "com.example.game");
    }

    @After
    public void tearDown() {
        // EventBus keeps a registered object until it is unregistered, so this leaves the next
        // test's fresh instance as the only subscriber.
        EventBus.getDefault().unregister(this);
        driver.stop();
    }

    @Subscribe
    public void onEvent(ConnectDriverKillResultEvent event) {
        killResults.add(event);
    }

    /**
     * Returns the last posted sticky state, or null before any was posted; the lambdas call it
     * twice so the null check guards the field read.
     */
    private DriverConnectEvent driverState() {
        return EventBus.getDefault().getStickyEvent(DriverConnectEvent.class);
    }

    @Test
    public void theDriverLinkReportsTheDriversVersion() throws InterruptedException {
        SocketClient socketClient = new SocketClient(RuntimeEnvironment.getApplication());
        try {
            socketClient.startConnectWithUdp();
            // Waits up to 10 seconds for a sticky state whose connectByDriver flag is set.
            assertTrue(Await.until(() -> driverState() != null && driverState().connectByDriver, 10000));
            assertEquals(VERSION, driverState().driverVersion);
            // Once connected, the queued start-up commands reach the driver: the check command.
            assertNotNull(driver.awaitCommand(67, 5000));
        } finally {
            // Stopped in finally so the client is shut down even when an assertion fails.
            socketClient.stop();
        }
    }

    @Test
    public void aKillThroughTheQuitterEndsWithItsResultEvent() throws InterruptedException {
        new DriverQuitter().justConnectThenKill();
        // The kill result arrives asynchronously; only the first collected event is checked.
        assertTrue(Await.until(() -> !killResults.isEmpty(), 10000));
        assertTrue(killResults.get(0).success);
        assertTrue(driver.isKilled());
    }
}
