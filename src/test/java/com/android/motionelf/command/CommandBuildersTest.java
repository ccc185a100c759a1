/*
 * Checks the byte packets built by CommonCommandBuilder, FlashPlayCommandBuilder and DriverCommand
 * against arrays built by hand. The 20-byte T-mode packets end in a one-byte additive checksum, as
 * modelled by tModePacket. Driver packets are checked by length and leading bytes, and three-key
 * touches built from intent extras are compared byte by byte.
 */
package com.android.motionelf.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The gamepad and driver command packets.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandBuildersTest {

    /**
     * Places the head bytes at the start of a 20-byte packet and sums them into the last byte.
     * Byte addition wraps, so the checksum is the low 8 bits of the sum: for (0x40, 0x02) the last
     * byte is 0x42.
     */
    private static byte[] tModePacket(int... head) {
        byte[] packet = new byte[20];
        for (int i = 0; i < head.length; i++) {
            packet[i] = (byte) head[i];
            packet[19] += packet[i];
        }
        return packet;
    }

    @Test
    public void theModeCommandFollowsTheMappingMode() {
        // T mode: the 20-byte orientation command, mode 3 sent as 2 and any mode as 1 for aim UART.
        assertArrayEquals(tModePacket(0x40, 0x02), CommonCommandBuilder.buildCommandByMode(3, true, false));
        assertArrayEquals(tModePacket(0x40, 0x00), CommonCommandBuilder.buildCommandByMode(1, true, false));
        assertArrayEquals(tModePacket(0x40, 0x01), CommonCommandBuilder.buildCommandByMode(3, true, true));
        // Driver mode: the 33-byte driver command, mode 3 sent as 1.
        byte[] driver = CommonCommandBuilder.buildCommandByMode(3, false, false);
        assertEquals(33, driver.length);
        assertEquals(7, driver[0]);
        assertEquals(1, driver[1]);
        assertEquals(0, DriverCommand.getDriverModeOrientationCommand(DriverCommand.mapOrientation(2))[1]);
    }

    @Test
    public void aKeyMapChunkFillsMissingKeysWithFFAndEndsInItsChecksum() {
        // The expected chunk starts with 0x51 and the two int arguments, holds the key bytes from
        // offset 3, fills offsets up to 18 with 0xff, and ends with the sum of bytes 0 to 18.
        byte[] chunk = FlashPlayCommandBuilder.getTModeKeyMapCommand(Arrays.asList((byte) 0x10, (byte) 0x20), 1, 2);
        byte[] expected = new byte[20];
        Arrays.fill(expected, (byte) 0xff);
        expected[0] = 0x51;
        expected[1] = 1;
        expected[2] = 2;
        expected[3] = 0x10;
        expected[4] = 0x20;
        // The 0xff fill also reached byte 19, so it is zeroed first; otherwise the sum would start
        // from 0xff instead of 0.
        expected[19] = 0;
        for (int i = 0; i < 19; i++) {
            expected[19] += expected[i];
        }
        assertArrayEquals(expected, chunk);
    }

    @Test
    public void theDriverHearsWhichKindOfGamepadIsConnected() {
        byte[] waspN = DriverCommand.getConnectInfoToDriverCommand(true, "Wasp N", false);
        // Byte 1 follows the connected flag and byte 4 the kind of gamepad: 2 for "Wasp N" and 1
        // for "Nimbus Q1". It is 0 when the last flag is set or when disconnected, and in those
        // cases byte 2 also drops from 10 to 2.
        assertArrayEquals(new byte[]{67, 1, 10, 1, 2}, Arrays.copyOf(waspN, 5));
        byte[] q1 = DriverCommand.getConnectInfoToDriverCommand(true, "Nimbus Q1", false);
        assertArrayEquals(new byte[]{67, 1, 10, 1, 1}, Arrays.copyOf(q1, 5));
        byte[] split = DriverCommand.getConnectInfoToDriverCommand(true, "Nimbus Q1", true);
        assertArrayEquals(new byte[]{67, 1, 2, 1, 0}, Arrays.copyOf(split, 5));
        byte[] disconnected = DriverCommand.getConnectInfoToDriverCommand(false, null, false);
        assertArrayEquals(new byte[]{67, 0, 2, 1, 0}, Arrays.copyOf(disconnected, 5));
    }

    @Test
    public void threeKeyTouchesGoDownAndUpInOrder() {
        Intent down = new Intent("remote_action_insert_three_key_down")
                .putExtra("x1", 0.5f).putExtra("y1", 0.25f)
                .putExtra("x2", 0.75f).putExtra("y2", 0.5f)
                .putExtra("x3", 0.125f).putExtra("y3", 0.0f);
        List<byte[]> touches = DriverCommand.getInsertThreeKeyCommands(down);
        assertEquals(3, touches.size());
        // Each touch is 10 bytes, and each coordinate is stored as a fraction of 256: x 0.5 gives
        // 0x80 and y 0.25 gives 0x40. Likewise 0.75 gives 0xc0, 0.125 gives 0x20 and 0.0 gives 0.
        assertArrayEquals(new byte[]{-78, (byte) 0x80, 0x40, 0, 60, 0, -1, 0, 0, 30}, touches.get(0));
        assertArrayEquals(new byte[]{-78, (byte) 0xc0, (byte) 0x80, 0, 60, 0, -1, 0, 0, 30}, touches.get(1));
        assertArrayEquals(new byte[]{-78, 0x20, 0, 0, 60, 0, -1, 0, 0, 30}, touches.get(2));

        List<byte[]> up = DriverCommand.getInsertThreeKeyCommands(new Intent("remote_action_insert_three_key_up").putExtra("x1", 0.5f));
        // An up intent also gives three commands even though only x1 is set. Byte 4 becomes -50
        // instead of 60, and x 0.5 still gives 0x80.
        assertEquals(3, up.size());
        assertEquals(-50, up.get(0)[4]);
        assertEquals((byte) 0x80, up.get(0)[1]);

        // Any other action gives an empty list, not null or an exception.
        assertEquals(0, DriverCommand.getInsertThreeKeyCommands(new Intent("other")).size());
    }
}
