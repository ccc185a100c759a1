/*
 * Checks the pure string functions of BleDeviceUtils: mapping a Bluetooth name to a device type
 * number, building full and short display names, and turning a dotted firmware version into an
 * int. The name cases fix the matching order, such as "Nimbus Wee 2" against "Nimbus Wee" and
 * "Wasp2" against "Wasp", where a looser match would pick the wrong type.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Which gamepad a Bluetooth name stands for, and the firmware version number.
 */
public class BleDeviceUtilsTest {

    @Test
    public void namesAreMatchedInOrderToTheirDeviceType() {
        assertEquals(4, BleDeviceUtils.getDeviceType("Nimbus X8 wasp"));
        assertEquals(7, BleDeviceUtils.getDeviceType("Targ"));
        // "Nimbus Wee 2" has to be matched before plain "Nimbus Wee", or it would get 6.
        assertEquals(2, BleDeviceUtils.getDeviceType("Nimbus Wee 2"));
        assertEquals(6, BleDeviceUtils.getDeviceType("Nimbus Wee"));
        assertEquals(0, BleDeviceUtils.getDeviceType("Wasp-BT"));
        assertEquals(0, BleDeviceUtils.getDeviceType("Wasp A"));
        assertEquals(10, BleDeviceUtils.getDeviceType("Wasp N"));
        assertEquals(8, BleDeviceUtils.getDeviceType("Wasp2"));
        assertEquals(8, BleDeviceUtils.getDeviceType("Nimbus Wasp2"));
        assertEquals(5, BleDeviceUtils.getDeviceType("K1"));
        // A null name gives -1 instead of throwing.
        assertEquals(-1, BleDeviceUtils.getDeviceType(null));
    }

    @Test
    public void aWaspIReportsItsModelByItsMarkByte() {
        // For the name "Wasp I" the model comes from the mark byte, not from the name. Without
        // that byte the full name is "unknown device" and the short name is empty.
        assertEquals("Nimbus Wasp-N", BleDeviceUtils.getFullDeviceName(0, "Wasp I", (byte) 0x41));
        assertEquals("Nimbus Wasp-X", BleDeviceUtils.getFullDeviceName(10, "Wasp I", (byte) 0x42));
        assertEquals("unknown device", BleDeviceUtils.getFullDeviceName(0, "Wasp I", null));
        assertEquals("Nimbus Wasp", BleDeviceUtils.getFullDeviceName(0, "", null));
        assertEquals("WaspX", BleDeviceUtils.getShortDeviceName(10, "Wasp I", (byte) 0x42));
        assertEquals("WaspBT", BleDeviceUtils.getShortDeviceName(0, "Wasp A", null));
        assertEquals("", BleDeviceUtils.getShortDeviceName(0, "Wasp I", null));
    }

    @Test
    public void versionsAreTheirDigitsAndAnythingElseIsMinusOne() {
        assertEquals(5790, BleDeviceUtils.parseVersion("5.7.9.0"));
        assertEquals(-1, BleDeviceUtils.parseVersion("v5.7"));
        assertEquals(-1, BleDeviceUtils.parseVersion(null));
    }
}
