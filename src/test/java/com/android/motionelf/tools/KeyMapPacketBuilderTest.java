package com.android.motionelf.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.device.ScreenSize;

import com.android.motionelf.command.FlashPlayCommandBuilder;
import com.tormeren.data.DeviceInfo;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGSubPropertyMacro;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * A key-mapping config becomes the T-mode packets written to the gamepad.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyMapPacketBuilderTest {

    /**
     * Gives the window the screen's longer and shorter sides and the device only a firmware
     * version, so the firmware string is the one input that differs between calls.
     */
    private static List<byte[]> build(CFGEntity config, String firmware) {
        Context context = RuntimeEnvironment.getApplication();
        FloatWindowSizeBean window = new FloatWindowSizeBean();
        window.floatWindowWidth = ScreenSize.getLongerSide();
        window.floatWindowHeight = ScreenSize.getShorterSide();
        DeviceInfo device = new DeviceInfo();
        device.setFirmwareVersion(firmware);
        return KeyMapPacketBuilder.buildKeyMapPackets(context, config, 0, window,
                new BluetoothConnectStateEvent(device), 3, false);
    }

    /** The payload carried by the key-map chunks between the start and stop commands, in order. */
    private static byte[] stream(List<byte[]> packets) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Starts at 1 and stops before the last index to skip the start and stop command packets.
        for (int i = 1; i < packets.size() - 1; i++) {
            byte[] chunk = packets.get(i);
            assertEquals(0x51, chunk[0]);
            // Chunks are numbered from 0 after the start packet, as a group byte and a position
            // within groups of eight: packet i = 10 is chunk 9 and carries 1 and 1.
            assertEquals((i - 1) / 8, chunk[1]);
            assertEquals((i - 1) % 8, chunk[2]);
            // Only bytes 3 to 18 of each chunk are payload.
            out.write(chunk, 3, 16);
        }
        return out.toByteArray();
    }

    @Test
    public void aConfigIsSentAsHeaderSticksKeySlotsAndLooseKeysBetweenStartAndStop() {
        CFGEntity config = new CFGEntity();
        config.title = "Race";
        CFGPropertyJS stick = new CFGPropertyJS();
        stick.key_id = 240;
        stick.type = 1;
        // These positions scale against 255 in the expected bytes: 0.2 gives 51 and 0.6 gives 153,
        // while 0.5 for the click key gives 128 and 1 and 0 for the plain key give 255 and 0.
        stick.x = 0.2f;
        stick.y = 0.6f;
        stick.radius = 64;
        config.jsList.add(stick);
        CFGPropertyKey click = new CFGPropertyKey();
        click.key_id = 4;
        click.type = 1;
        click.sub_type = 1;
        click.click_times = 10;
        click.x = 0.5f;
        click.y = 0.5f;
        config.keyList.add(click);
        CFGPropertyKey tap = new CFGPropertyKey();
        tap.key_id = 5;
        tap.type = 1;
        tap.sub_type = 0;
        tap.x = 1f;
        tap.y = 0f;
        config.keyList.add(tap);

        List<byte[]> packets = build(config, "5.7.9.0");

        assertArrayEquals(FlashPlayCommandBuilder.getTModeStartStopCommand(true), packets.get(0));
        assertArrayEquals(FlashPlayCommandBuilder.getTModeStartStopCommand(false), packets.get(packets.size() - 1));
        byte[] data = stream(packets);
        // 288 bytes is 18 chunks of 16.
        assertEquals(288, data.length);
        assertArrayEquals(new byte[]{(byte) 0xfd, (byte) 0xcc, 0x56, 0x78, 'R', 'a', 'c', 'e', 0, 0, 0, 0, 0, 0, 0, 2},
                slice(data, 0, 16));
        // Left stick: slot code 10, position, radius, then delay, edge frames, mode and ban at 0.
        assertArrayEquals(new byte[]{10, 51, (byte) 153, 64, 64, 0, 0, 0, 0}, slice(data, 16, 9));
        // No right stick.
        assertArrayEquals(filled(9), slice(data, 25, 9));
        // The click key takes the first 8-byte slot: index, code 30, position, 0, interval 5.
        assertArrayEquals(new byte[]{4, 30, (byte) 128, (byte) 128, 0, 5, 0, 0}, slice(data, 34, 8));
        // The nine unused 8-byte slots from 42 to 114 are all 0xff, so the slot area holds ten
        // slots starting at 34.
        assertArrayEquals(filled(72), slice(data, 42, 72));
        // The plain key goes after the slots as index, code 1, position.
        assertArrayEquals(new byte[]{5, 1, (byte) 255, 0}, slice(data, 114, 4));
        // Everything after the single loose key, up to the end of the last chunk at 288, is 0xff.
        assertArrayEquals(filled(170), slice(data, 118, 170));
    }

    @Test
    public void olderFirmwareKeepsFortyMacrosAndEndsTheCutChain() {
        CFGEntity config = new CFGEntity();
        config.title = "Macros";
        // Forty-one macros on key 4, each with one default sub key.
        for (int i = 0; i < 41; i++) {
            CFGPropertyMacro macro = new CFGPropertyMacro();
            macro.key_id = 4;
            macro.type = 2;
            macro.macro_keys.add(new CFGSubPropertyMacro());
            config.marcoList.add(macro);
        }

        byte[] old = stream(build(config, "5.7.7.0"));
        // Entries: key index, loop code 42, first key position, cancel key (none).
        assertArrayEquals(new byte[]{4, 42, 5, (byte) 0xff}, slice(old, 114 + 5 * 4, 4));
        // 40 entries fill up to 274, where the 8-byte macro keys start; each loops back to itself.
        assertEquals(38, old[274 + 38 * 8 + 7]);
        // The fortieth macro key ends with 0xff, closing the chain, while the one before it points
        // at its own index 38.
        assertEquals((byte) 0xff, old[274 + 39 * 8 + 7]);
        // 274 plus 40 macro keys of 8 bytes is 594; the stream runs on to 608, which is 38 whole
        // chunks.
        assertEquals(608, old.length);

        byte[] newer = stream(build(config, "5.7.8.0"));
        assertArrayEquals(new byte[]{4, 42, 40, (byte) 0xff}, slice(newer, 114 + 40 * 4, 4));
        // Here the last byte of the forty-first macro key is its own index 40 rather than 0xff.
        assertEquals(40, newer[278 + 40 * 8 + 7]);
        assertEquals(39, newer[278 + 39 * 8 + 7]);
    }

    /**
     * Copies length bytes starting at from; the asserts only pass spans inside the stream.
     */
    private static byte[] slice(byte[] data, int from, int length) {
        byte[] part = new byte[length];
        System.arraycopy(data, from, part, 0, length);
        return part;
    }

    /**
     * Every expected span of unused bytes in these tests is built from 0xff.
     */
    private static byte[] filled(int length) {
        byte[] bytes = new byte[length];
        java.util.Arrays.fill(bytes, (byte) 0xff);
        return bytes;
    }
}
