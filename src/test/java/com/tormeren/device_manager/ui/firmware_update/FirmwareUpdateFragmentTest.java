/*
 * Exercises the full firmware update. The test builds a DFU zip holding a manifest, an init packet
 * and a 6000-byte random image, and serves it with a firmware list from a StandInServer. A
 * StandInGamepad reporting an older firmware is linked. The test then opens the check screen and
 * starts the update, and waits for the gamepad to receive the switch-to-DFU command. It then
 * brings up a StandInBootloader and expects it to receive the exact image. Every wait goes through
 * until, which creates the services the app starts and hands them their intents.
 */
package com.tormeren.device_manager.ui.firmware_update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.motionelf.Await;
import com.android.motionelf.command.CommonCommandBuilder;
import com.google.gson.JsonParser;
import com.tormeren.device_manager.ui.connection.DeviceConnectActivity;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.net.NetClient;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.device2.ViewIds;
import host.RouterTables;
import standin.gamepad.StandInBootloader;
import standin.gamepad.StandInGamepad;
import standin.server.StandInServer;

/**
 * The firmware check downloads the newest firmware and the update screen flashes it
 * through the Nordic DFU service to the gamepad's bootloader; success leads back to the
 * connection screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per service class name, so each service is created once and later intents
     * reach that same instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private StandInServer server;
    /**
     * Start id handed to each startCommand, counting up from 1 across the test.
     */
    private int startId;

    @After
    public void tearDown() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void theDownloadedFirmwareIsFlashedToTheBootloader() throws Exception {
        RouterTables.register();
        byte[] image = new byte[6000];
        // A fixed seed gives the same image on every run, so the bootloader's bytes can be
        // compared to it.
        new Random(53).nextBytes(image);
        // dfu-cc.proto: Packet { command { op_code: INIT, init { type: APPLICATION, app_size: 6000 } } }
        byte[] init = {0x0A, 0x09, 0x08, 0x01, 0x12, 0x05, 0x20, 0x00, 0x38, (byte) 0xF0, 0x2E};
        // The manifest's bin_file and dat_file names match the zip entries written below.
        byte[] manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"wee2.bin\",\"dat_file\":\"wee2.dat\"}}}".getBytes();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            String[] names = {"manifest.json", "wee2.dat", "wee2.bin"};
            byte[][] contents = {manifest, init, image};
            for (int i = 0; i < names.length; i++) {
                out.putNextEntry(new ZipEntry(names[i]));
                out.write(contents[i]);
            }
        }
        // The only firmware is version 5.2.0, newer than the 5.1.0 the gamepad reports. The files
        // key matches the path of its url and holds the zip in base64.
        server = StandInServer.start(JsonParser.parseString("{\"firmwares\":[{\"type\":\"Wee2\",\"title\":\"Wee 2\","
                + "\"version\":\"5.2.0\",\"url\":\"https://files.example/wee2.zip\"}],\"files\":{\"/wee2.zip\":\""
                + Base64.getEncoder().encodeToString(zip.toByteArray()) + "\"}}").getAsJsonObject(), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        // Android gates Bluetooth LE scan results on location permission, so it is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StandInGamepad gamepad = StandInGamepad.link(app, "tormeren wee2", "00:11:22:33:44:55", "5.1.0");

        ARouter.getInstance().build("/device/firmware_upgrade")
                .withString("device_name", "tormeren wee2")
                .withString("device_address", "00:11:22:33:44:55")
                .withInt("key_device_id", 2)
                .withString("firmware_version", "5.1.0")
                .withBoolean("key_support_t", true)
                .navigation(app);
        Activity check = open();
        // The visible upgrade panel is not enough on its own: the sticky connection state must
        // also report the gamepad connected before the update is started.
        assertTrue(until(() -> check.findViewById(ViewIds.ll_upgrade).getVisibility() == View.VISIBLE && connected()));
        check.findViewById(ViewIds.btn_star_update).performClick();
        Activity update = open();
        TextView progress = update.findViewById(ViewIds.tv_progress);

        byte[] switchToDfu = CommonCommandBuilder.getSwitchToDfuCommand();
        // Waits until one of the gamepad's recorded writes equals the switch-to-DFU command byte
        // for byte.
        assertTrue(until(() -> gamepad.getWrites().stream().anyMatch(w -> Arrays.equals(w, switchToDfu))));
        // The bootloader comes up under its own name, at an address whose last byte is one above
        // the gamepad's, as a separate device.
        StandInBootloader bootloader = StandInBootloader.switchOn(app, "DfuWee2", "00:11:22:33:44:56");
        // Waits for the OK button; then the progress must read 100% and the bootloader must hold
        // exactly the 6000 image bytes.
        assertTrue(until(() -> update.findViewById(ViewIds.btn_ok) != null));
        assertEquals("100%", progress.getText().toString());
        assertArrayEquals(image, bootloader.getFirmware());

        update.findViewById(ViewIds.btn_ok).performClick();
        // OK leads the app back to the connection screen.
        assertEquals(DeviceConnectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the sticky connection state on the default EventBus; a missing state counts as not
     * connected.
     */
    private static boolean connected() {
        BluetoothConnectStateEvent state = EventBus.getDefault().getStickyEvent(BluetoothConnectStateEvent.class);
        return state != null && state.isConnected();
    }

    /**
     * Opens the next activity the app started.
     */
    private Activity open() throws Exception {
        // Waits through until, so services keep receiving their intents while the activity is
        // awaited.
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class is loaded by the name in the intent's component, so whichever activity the app
        // started is built with its own intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Waits for the condition, meanwhile handing the services the app starts their intents as the
     * system does (each service created once).
     */
    private boolean until(BooleanSupplier condition) throws InterruptedException {
        // On each poll, every service intent started since the last poll is delivered before the
        // condition is checked, for up to 30 seconds.
        return Await.until(() -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                // intent is reassigned by the loop and cannot be captured by the lambda, so it is
                // copied into an effectively final local.
                Intent start = intent;
                // computeIfAbsent builds and creates the service only for a new class name. Every
                // intent, first or not, then gets startCommand with flags 0 and the next start id:
                // 1, 2, 3 and so on.
                services.computeIfAbsent(start.getComponent().getClassName(), name -> Robolectric.buildService(
                        serviceClass(name), start).create()).withIntent(start).startCommand(0, ++startId);
            }
            return condition.getAsBoolean();
        }, 30000);
    }

    /**
     * Wraps the checked ClassNotFoundException, which the computeIfAbsent function cannot throw,
     * in an unchecked exception.
     */
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
