/*
 * Checks the command layout and toHexString, which writes each byte as two hex digits plus a comma
 * and gives null for an empty or null array.
 */
package app.bluetooth.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The gamepad's start/stop-all-data command: 20 bytes, byte 19 the wrapping sum of 0..18. */
public class BleUtilsTest {
    @Test
    public void startAndStopCommandsCarryTheirCodeAndChecksum() {
        byte[] start = BleUtils.buildCommand(true);
        assertEquals(20, start.length);
        // Start is 0x52 followed by eighteen zero bytes, so its checksum is 0x52 too.
        assertEquals("52,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,52,", BleUtils.toHexString(start));
        byte[] stop = BleUtils.buildCommand(false);
        assertEquals((byte) 0x53, stop[0]);
        assertEquals((byte) 0x53, stop[19]);
    }

    @Test
    public void hexOfNothingIsNull() {
        assertNull(BleUtils.toHexString(new byte[0]));
        assertNull(BleUtils.toHexString(null));
    }
}
