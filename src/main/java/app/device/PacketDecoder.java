/*
 * Static helpers that decode raw device packets and turn numeric key, mode and device codes into
 * other codes or Android string resource ids. Packet checks first test for null and length, then
 * either test single bits of bytes 4, 5, 8 and 9 or read bytes 0 to 3 as stick axes;
 * hasMultipleModes combines those bit tests into a count. The key-code predicates, toKeyIndex and
 * getKeyNameRes share one numbering: for example, 18 is an input of toKeyIndex and names the
 * gamepad back button. The class has no fields, so its methods can be called in any order.
 */
package app.device;

import app.log.AppLog;

import com.tormeren.data.R;
import com.tormeren.data.bean.CFGSubPropertyMacro;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is a static function of its arguments. Integer results used for display are ids
 * from the generated R class.
 */
public class PacketDecoder {
        /**
         * Takes a byte, which is sign-extended when it widens to int for the helpers. That does
         * not change bits 2 and 6, so a negative byte such as (byte)0xC0 still reports true
         * through bit 6.
         */
        public static boolean hasDeviceFlag (byte packetCodeFlag) {
                return hasFlag64(packetCodeFlag) || hasFlag4(packetCodeFlag);
        }

        /**
         * Tests bit 2 (value 4): 0x05 gives true and 0x03 gives false. getDeviceTextResFlags uses
         * this as the gate before it reads bits 0 and 1.
         */
        public static boolean hasFlag4 (int packetCodeFlag) {
                return (packetCodeFlag & 4) != 0;
        }

        /**
         * Tests bit 6 (value 0x40). getDeviceTextRes uses this as the gate before it reads bits 4
         * and 5.
         */
        public static boolean hasFlag64 (int packetCodeFlag) {
                return (packetCodeFlag & 0x40) != 0;
        }

        /**
         * Picks a string resource from the upper flag bits. Without bit 6 the result is
         * unconnected, whatever bits 4 and 5 hold. The checks run in order and the first match
         * returns, so bit 4 outranks bit 5: 0x70 gives keyboard, 0x60 gives mouse, and 0x40 alone
         * falls through to unconnected.
         */
        public static int getDeviceTextRes (int packetCodeFlag) {
                if (hasFlag64(packetCodeFlag)) {
                        if ((packetCodeFlag & 0x10) != 0) {
                                return R.string.keyboard;
                        }
                        if ((packetCodeFlag & 0x20) != 0) {
                                return R.string.mouse;
                        }
                        if ((packetCodeFlag & 0x10) != 0 && (packetCodeFlag & 0x20) != 0) {
                                return R.string.mouse;
                        }
                }
                return R.string.unconnected;
        }

        /**
         * Same decision as getDeviceTextRes, moved to the low bits. Bit 2 gates, then bit 0 gives
         * keyboard before bit 1 gives mouse. So 0x07 gives keyboard, 0x06 gives mouse, and 0x03
         * gives unconnected because bit 2 is clear.
         */
        public static int getDeviceTextResFlags (int packetCodeFlag) {
                if (hasFlag4(packetCodeFlag)) {
                        if ((packetCodeFlag & 1) != 0) {
                                return R.string.keyboard;
                        }
                        if ((packetCodeFlag & 2) != 0) {
                                return R.string.mouse;
                        }
                        if ((packetCodeFlag & 1) != 0 && (packetCodeFlag & 2) != 0) {
                                return R.string.mouse;
                        }
                }
                return R.string.unconnected;
        }


        /**
         * True unless keyCode is one of the twelve listed values. The six values rejected by
         * isNotMacroKey are all among them, so any code that passes here also passes
         * isNotMacroKey.
         */
        public static boolean isNotSpecialCode(int keyCode) {
                return keyCode != 12
                    && keyCode != 10
                    && keyCode != 4
                    && keyCode != 5
                    && keyCode != 6
                    && keyCode != 39
                    && keyCode != 14
                    && keyCode != 240
                    && keyCode != 21
                    && keyCode != 22
                    && keyCode != 29
                    && keyCode != 30;
        }

        /**
         * Matches only when deviceMode is 1. Under type 1 in getKeyNameRes, code 58 resolves to
         * the F1 string, and isPacket5Equals58 tests the same number in byte 5 of a packet.
         */
        public static boolean isSpecialKey58(int keyCode, int deviceMode) {
                return deviceMode == 1 && keyCode == 58;
        }

        /**
         * Same mode gate as isSpecialKey58, for code 59, which getKeyNameRes type 1 names as F2.
         */
        public static boolean isSpecialKey59(int keyCode, int deviceMode) {
                return deviceMode == 1 && keyCode == 59;
        }

        /**
         * Maps a device type to a slot code: 2 gives 14, 4 gives 11 and 6 gives 13. Every other
         * value, including 0, odd numbers and negatives, keeps the starting value 10.
         */
        public static int toSlotCode (int deviceType) {
                int slot = 10;
                if (deviceType == 2) {
                        slot = 14;
                }else if (deviceType == 4) {
                        slot = 11;
                } else if (deviceType == 6) {
                        slot = 13;
                }
                return slot;
        }

        /**
         * Translates a key number from the shared numbering into an index. 0 to 15 pass through
         * unchanged; 18, 19 and 20 become 28, 27 and 24; 21 to 36 shift up by 11 to 32 to 47; 37
         * to 42 shift down by 21 to 16 to 21; 44 to 51 shift up by 4 to 48 to 55. Each accepted
         * input gives a distinct index. 16, 17, 43, negatives and anything above 51 give -1, so
         * callers must check for -1 before indexing.
         */
        public static int toKeyIndex(int index) {
                switch (index) {
                case 0:
                        return 0;
                case 1:
                        return 1;
                case 2:
                        return 2;
                case 3:
                        return 3;
                case 4:
                        return 4;
                case 5:
                        return 5;
                case 6:
                        return 6;
                case 7:
                        return 7;
                case 8:
                        return 8;
                case 9:
                        return 9;
                case 10:
                        return 10;
                case 11:
                        return 11;
                case 12:
                        return 12;
                case 13:
                        return 13;
                case 14:
                        return 14;
                case 15:
                        return 15;
                case 18:
                        return 28;
                case 19:
                        return 27;
                case 20:
                        return 24;
                case 21:
                        return 32;
                case 22:
                        return 33;
                case 23:
                        return 34;
                case 24:
                        return 35;
                case 25:
                        return 36;
                case 26:
                        return 37;
                case 27:
                        return 38;
                case 28:
                        return 39;
                case 29:
                        return 40;
                case 30:
                        return 41;
                case 31:
                        return 42;
                case 32:
                        return 43;
                case 33:
                        return 44;
                case 34:
                        return 45;
                case 35:
                        return 46;
                case 36:
                        return 47;
                case 37:
                        return 16;
                case 38:
                        return 17;
                case 39:
                        return 18;
                case 40:
                        return 19;
                case 41:
                        return 20;
                case 42:
                        return 21;

                // 43 has no case and falls to the default, like 16 and 17.
                case 44:
                        return 48;
                case 45:
                        return 49;
                case 46:
                        return 50;
                case 47:
                        return 51;
                case 48:
                        return 52;
                case 49:
                        return 53;
                case 50:
                        return 54;
                case 51:
                        return 55;
                default:
                        return -1;
                }
        }

        /**
         * Fixed table of five pairs: 1 gives 30, 7 gives 2, 5 gives 7, 3 gives 3 and 2 gives 4.
         * Any other code, such as 0, 4 or 6, returns -1. The five outputs are distinct, so no two
         * inputs collide.
         */
        public static int toMappedKeyCode(int keyCode) {
                if (keyCode == 1) {
                        return 30;
                }
                if (keyCode == 7) {
                        return 2;
                }
                if (keyCode == 5) {
                        return 7;
                }
                if (keyCode == 3) {
                        return 3;
                }
                if (keyCode == 2) {
                        return 4;
                }
                return -1;
        }

        /**
         * Only modes 0 and 2 can match. In mode 1 or any other mode the result is false even for
         * key 6, so the outcome depends on the device mode as much as on the key.
         */
        public static boolean isKeyCode6Mode(int keyCode, int deviceMode) {
                if (deviceMode == 0 || deviceMode == 2) {
                        return keyCode == 6;
                }
                return false;
        }

        /**
         * Same mode gate as isKeyCode6Mode, applied to key 14; any mode other than 0 or 2 returns
         * false.
         */
        public static boolean isKeyCode14Mode(int keyCode, int deviceMode) {
                if (deviceMode == 0 || deviceMode == 2) {
                        return keyCode == 14;
                }
                return false;
        }

        /**
         * True unless keyCode is 12, 10, 4, 5, 14 or 240. This is the isNotSpecialCode list
         * without 6, 39, 21, 22, 29 and 30, so those six pass here but fail there.
         */
        public static boolean isNotMacroKey(int keyCode) {
                return keyCode != 12
                    && keyCode != 10
                    && keyCode != 4
                    && keyCode != 5
                    && keyCode != 14
                    && keyCode != 240;
        }

        /**
         * True unless keyCode is 27, 28, 35, 36, 37 to 42, or 44 to 51; 43 is not listed and
         * returns true. Under getKeyNameRes type 0, the rejected codes are the names containing C,
         * Z, M1, M2, M3 or M4.
         */
        public static boolean isNotMouseCode(int keyCode) {
                return keyCode != 37
                    && keyCode != 38
                    && keyCode != 39
                    && keyCode != 40
                    && keyCode != 41
                    && keyCode != 42
                    && keyCode != 44
                    && keyCode != 45
                    && keyCode != 46
                    && keyCode != 47
                    && keyCode != 48
                    && keyCode != 49
                    && keyCode != 50
                    && keyCode != 51
                    && keyCode != 27
                    && keyCode != 28
                    && keyCode != 35
                    && keyCode != 36;
        }

        /**
         * Returns true when keyCode lies outside both 21 to 36 and 44 to 51, and false for the 24
         * codes inside those ranges. For example, 20 gives true and 30 gives false. Under
         * getKeyNameRes type 0, these ranges hold the LT, LB and M1/M2 combination names.
         */
        public static boolean isReservedKey(int keyCode) {
                return keyCode != 21
                        && keyCode != 22
                        && keyCode != 23
                        && keyCode != 24
                        && keyCode != 25
                        && keyCode != 26
                        && keyCode != 44
                        && keyCode != 45
                        && keyCode != 46
                        && keyCode != 47
                        && keyCode != 48
                        && keyCode != 49
                        && keyCode != 50
                        && keyCode != 51
                        && keyCode != 27
                        && keyCode != 28
                        && keyCode != 29
                        && keyCode != 30
                        && keyCode != 31
                        && keyCode != 32
                        && keyCode != 33
                        && keyCode != 34
                        && keyCode != 35
                        && keyCode != 36;
        }

        /**
         * True unless keyCode is 15, 18, 19, 20, 39 to 42, or 44 to 51. The four codes rejected by
         * isNotModifier are a subset, so a false from isNotModifier implies a false here.
         */
        public static boolean isNotGamepadButton (int keyCode) {
                return keyCode != 39
                        && keyCode != 40
                        && keyCode != 41
                        && keyCode != 42
                        && keyCode != 44
                        && keyCode != 45
                        && keyCode != 46
                        && keyCode != 47
                        && keyCode != 48
                        && keyCode != 49
                        && keyCode != 50
                        && keyCode != 51
                        && keyCode != 18
                        && keyCode != 19
                        && keyCode != 20
                        && keyCode != 15;
        }

        /**
         * False only for 15, 18, 19 and 20, which getKeyNameRes type 0 names as right joystick
         * press, back, home and menu.
         */
        public static boolean isNotModifier (int keyCode) {
                return keyCode != 18
                        && keyCode != 19
                        && keyCode != 20
                        && keyCode != 15;
        }

        /**
         * The 0xFF masks turn the signed bytes into 0 to 255, so the comparisons with 172 and 192
         * can succeed; without them, (byte)172 would compare as -84. Any length other than exactly
         * 20 fails before an index is read.
         */
        public static boolean isHeaderPacket (byte[] packet) {
                return packet != null
                        && packet.length == 20
                        && (packet[0] & 0xFF) == 172
                        && (packet[1] & 0xFF) == 192;
        }

        /**
         * Accepts a 20-byte packet whose last two bytes are 254 and 0, the same trailer
         * isPacket20Marker254 tests. It also accepts any 14-byte packet, whatever its content.
         */
        public static boolean isValidLongOrShortPacket (byte[] packet) {
                if (packet != null) {
                        if (packet.length == 20
                                && (packet[18] & 0xFF) == 254
                                && (packet[19] & 0xFF) == 0) {
                                return true;
                        }
                        // A 20-byte packet with a different trailer reaches this line and returns
                        // false, because 20 is not 14.
                        return packet.length == 14;
                }
                return false;
        }

        /**
         * Only checks for null and a length of at least 4. The bit helpers call it first and rely
         * on && short-circuiting, so a null packet is never dereferenced.
         */
        public static boolean isValidPacket (byte[] packet) {
                return packet != null && packet.length > 3;
        }

        /**
         * Maps the unsigned byte 0 to 255 onto roughly -1 to 1 around the centre 126.5. Byte 0
         * gives -1.0, 127 gives about 0.004, and 255 gives about 1.016, so the top end lies
         * slightly above 1.
         */
        public static float toAxisValue (byte val) {
                float a = (float) ((toUnsigned(val) - 126.5d));
                return (float) (a / 126.5d);
        }

        /**
         * True when bit 7 is set, which is the same as the signed byte being negative or the
         * unsigned value being 128 or more.
         */
        public static boolean isNegativeByte(byte val) {
                return (val & 0x80) == 128;
        }

        /**
         * The mask drops the sign extension that Java applies when a byte widens to int, so
         * (byte)-1 becomes 255.
         */
        public static int toUnsigned(byte b) {
                return b & 0xFF;
        }

        /**
         * Reads byte 0 without any length check. readAxis1 to readAxis3 likewise need arrays of at
         * least 2, 3 and 4 elements.
         */
        public static float readAxis0 (byte[] data) {
                return toAxisValue(data[0]);
        }

        public static float readAxis1 (byte[] data) {
                return toAxisValue(data[1]);
        }

        public static float readAxis2 (byte[] data) {
                return toAxisValue(data[2]);
        }

        public static float readAxis3 (byte[] data) {
                return toAxisValue(data[3]);
        }

        /**
         * Neutral means both axes lie strictly inside -0.1 to 0.1. Working back through
         * toAxisValue, that admits raw bytes 114 to 139: 113 gives about -0.107 and 140 gives
         * about 0.107, both outside the band.
         */
        public static boolean isLeftStickNeutral (byte[] data) {
                float v0 = readAxis0(data);
                float v1 = readAxis1(data);

                return v0 > -0.1 && v0 < 0.1 && v1 > -0.1 && v1 < 0.1;
        }

        /**
         * Same band as isLeftStickNeutral, applied to bytes 2 and 3, so data needs at least 4
         * bytes.
         */
        public static boolean isRightStickNeutral (byte[] data) {
                float v0 = readAxis2(data);
                float v1 = readAxis3(data);

                return v0 > -0.1 && v0 < 0.1 && v1 > -0.1 && v1 < 0.1;
        }

        /**
         * Byte 4 is read one bit per method, and each method returns false for a null or too-short
         * packet. hasMultipleModes turns bits 0 to 5 of this byte into codes 0 to 5.
         */
        public static boolean isPacket4Bit0 (byte[] packet) {
                return isValidPacket(packet) && ((packet[4] & 0xFF & 0b01) != 0);
        }

        public static boolean isPacket4Bit1 (byte[] packet) {
                return isValidPacket(packet) && ((packet[4] & 0xFF & 0b10) != 0);
        }

        public static boolean isPacket4Bit2 (byte[] packet) {
                return isValidPacket(packet) && ((packet[4] & 0xFF & 0b100) != 0);
        }

        /**
         * Unlike its siblings, this returns true when isValidPacket fails, so a null or short
         * packet counts as having this bit set. In hasMultipleModes that adds code 3 for such a
         * packet.
         */
        public static boolean isPacket4Bit3OrInvalid (byte[] packet) {
                return !isValidPacket(packet) || ((packet[4] & 0xFF & 0b1000) != 0);
        }

        public static boolean isPacket4Bit4 (byte[] packet) {
                return isValidPacket(packet) && ((packet[4] & 0xFF & 0b10000) != 0);
        }

        public static boolean isPacket4Bit5 (byte[] packet) {
                return isValidPacket(packet) && ((packet[4] & 0xFF & 0b100000) != 0);
        }

        /**
         * hasMultipleModes records this bit as code 6 and bit 7 as code 7.
         */
        public static boolean isPacket4Bit6 (byte[] packet) {
                return isValidPacket(packet)
                        && packet.length > 4
                        && ((packet[4] & 0xFF & 0b1000000) != 0);
        }

        public static boolean isPacket4Bit7 (byte[] packet) {
                return isValidPacket(packet) && ((packet[4] & 0xFF & 0b10000000) != 0);
        }

        /**
         * Bits 0 to 7 of byte 5 become codes 8 to 15 in hasMultipleModes, continuing the numbering
         * from byte 4.
         */
        public static boolean isPacket5Bit0 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b01) != 0);
        }

        public static boolean isPacket5Bit1 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b10) != 0);
        }

        public static boolean isPacket5Bit2 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b100) != 0);
        }

        public static boolean isPacket5Bit3 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b1000) != 0);
        }

        public static boolean isPacket5Bit4 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b10000) != 0);
        }

        public static boolean isPacket5Bit5 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b100000) != 0);
        }

        public static boolean isPacket5Bit6 (byte[] packet) {
                return isValidPacket(packet)
                    && packet.length > 5
                    && ((packet[5] & 0xFF & 0b1000000) != 0);
        }

        public static boolean isPacket5Bit7 (byte[] packet) {
                return isValidPacket(packet) && ((packet[5] & 0xFF & 0b10000000) != 0);
        }

        /**
         * Compares the whole unsigned byte 5 with 58 rather than testing one bit. The value 58 is
         * the one isSpecialKey58 checks and the F1 name in getKeyNameRes.
         */
        public static boolean isPacket5Equals58(byte[] packet) {
                return isValidPacket(packet) &&
                        packet.length > 5 && (packet[5] & 0xFF) == 58;
        }

        public static boolean isPacket5Equals59(byte[] packet) {
                return isValidPacket(packet) && packet.length > 5 && (packet[5] & 0xFF) == 59;
        }

        /**
         * There is no 0xFF mask here, unlike isPacket8Bit0Set. For bit 0 the result is the same,
         * because widening only fills bits above bit 7.
         */
        public static boolean isPacket8Bit0Checked (byte[] packet) {
                return isValidPacket(packet) && (packet[8] & 0b0000001) != 0;
        }

        public static boolean isPacket8Bit0Set (byte[] packet) {
                        return isValidPacket(packet) && (packet[8] & 0xFF & 0b0000001) != 0;
        }

        /**
         * hasMultipleModes reads only bits 0, 3 and 4 of byte 8, so this bit and bit 2 do not
         * count there.
         */
        public static boolean isPacket8Bit1 (byte[] packet) {
                return isValidPacket(packet) && ((packet[8] & 0b000010) != 0);
        }

        public static boolean isPacket8Bit2 (byte[] packet) {
                return isValidPacket(packet) && ((packet[8] & 0b0000100) != 0);
        }

        public static boolean isPacket8Bit3Set(byte[] packet) {
                return isValidPacket(packet) &&
                        (packet[8] & 0xFF & 0b00001000) != 0;
        }

        /**
         * hasMultipleModes records this bit as code 19; isPacket8Bit3Set performs the same test.
         */
        public static boolean isPacket8Bit3Active(byte[] packet) {
                return isValidPacket(packet) && (packet[8] & 0xFF & 0b00001000) != 0;
        }

        /**
         * hasMultipleModes records this bit as code 18; bit 0 of the same byte becomes code 20 and
         * bit 3 becomes code 19.
         */
        public static boolean isPacket8Bit4(byte[] packet) {
                return isValidPacket(packet) &&
                        (packet[8] & 0xFF & 0b00010000) != 0;
        }

        /**
         * Bits 0 to 5 of byte 9 become codes 37 to 42 in hasMultipleModes. This ungated form
         * ignores bit 7.
         */
        public static boolean isPacket9Bit0Active (byte[] packet) {
                return isValidPacket(packet) && (packet[9] & 0xFF & 0b00000001) != 0;
        }

        /**
         * The Gated variants require bit 7 of byte 9 as well as the named bit. Masking without
         * 0xFF still works, because widening a byte keeps bit 7 and only fills the bits above it.
         * For 0x82 this returns true; for 0x02 it returns false, while isPacket9Bit1 returns true.
         */
        public static boolean isPacket9Bit1Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b00000010) != 0;
        }

        public static boolean isPacket9Bit1 (byte[] packet) {
                return isValidPacket(packet) && (packet[9] & 0xFF & 0b00000010) != 0;
        }

        public static boolean isPacket9Bit2(byte[] packet) {
                return isValidPacket(packet) &&
                        (packet[9] & 0xFF & 0b00000100) != 0;
        }

        public static boolean isPacket9Bit3(byte[] packet) {
                return isValidPacket(packet) &&
                        (packet[9] & 0xFF & 0b00001000) != 0;
        }

        public static boolean isPacket9Bit4(byte[] packet) {
                return isValidPacket(packet) &&
                        (packet[9] & 0xFF & 0b00010000) != 0;
        }

        public static boolean isPacket9Bit5(byte[] packet) {
                return isValidPacket(packet) &&
                        (packet[9] & 0xFF & 0b00100000) != 0;
        }

        /**
         * Bit 6 of byte 9 has only this gated form; hasMultipleModes reads neither bit 6 nor bit 7
         * of this byte.
         */
        public static boolean isPacket9Bit6Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b01000000) != 0;
        }

        public static boolean isPacket9Bit0Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b00000001) != 0;
        }

        public static boolean isPacket9Bit2Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b00000100) != 0;
        }

        public static boolean isPacket9Bit3Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b00001000) != 0;
        }

        public static boolean isPacket9Bit4Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b00010000) != 0;
        }

        public static boolean isPacket9Bit5Gated(byte[] packet) {
                return isValidPacket(packet)
                        && (packet[9] & 0b10000000) != 0
                        && (packet[9] & 0b00100000) != 0;
        }

        /**
         * Requires exactly 20 bytes. Comparing with 1 works because the mask leaves only bit 0,
         * even for a negative byte.
         */
        public static boolean isPacket17Bit0(byte[] packet) {
                return packet != null && packet.length == 20 && (packet[17] & 0b00000001) == 1;
        }

        /**
         * Same trailer test as the first branch of isValidLongOrShortPacket: on a packet of
         * exactly 20 bytes, unsigned byte 18 equals 254 and byte 19 equals 0.
         */
        public static boolean isPacket20Marker254(byte[] packet) {
                return packet != null && packet.length == 20
                        && (packet[18] & 0xFF) == 254
                        && (packet[19] & 0xFF) == 0;
        }

        /**
         * No null or length test is made, so the caller must pass a non-null packet of at least 20
         * bytes, or an exception results.
         */
        public static boolean isPacket18Marker192 (byte[] packet) {
                return (packet[18] & 0xFF) == 192 && (packet[19] & 0xFF) == 0;
        }

        /**
         * Collects a code for every set bit tested in bytes 4, 5, 8 and 9, then reports whether
         * more than one was found. Only the count matters, so the insertion order, with code 6
         * added after code 8, has no effect. Example: byte 4 = 0x03 with the other bytes 0 yields
         * codes 0 and 1, so the result is true. A null packet fails every check except
         * isPacket4Bit3OrInvalid, leaving one code and returning false.
         */
        public static boolean hasMultipleModes(byte[] packet) {
                List<Integer> list = new ArrayList<>();

                if (isPacket4Bit0(packet)) {
                        list.add(0);
                }
                if (isPacket4Bit1(packet)) {
                        list.add(1);
                }
                if (isPacket4Bit2(packet)) {
                        list.add(2);
                }
                if (isPacket4Bit3OrInvalid(packet)) {
                        list.add(3);
                }
                if (isPacket4Bit4(packet)) {
                        list.add(4);
                }
                if (isPacket4Bit5(packet)) {
                        list.add(5);
                }
                if (isPacket4Bit7(packet)) {
                        list.add(7);
                }
                if (isPacket5Bit0(packet)) {
                        list.add(8);
                }
                if (isPacket4Bit6(packet)) {
                        list.add(6);
                }
                if (isPacket5Bit1(packet)) {
                        list.add(9);
                }
                if (isPacket5Bit2(packet)) {
                        list.add(10);
                }
                if (isPacket5Bit3(packet)) {
                        list.add(11);
                }
                if (isPacket5Bit4(packet)) {
                        list.add(12);
                }
                if (isPacket5Bit5(packet)) {
                        list.add(13);
                }
                if (isPacket5Bit6(packet)) {
                        list.add(14);
                }
                if (isPacket5Bit7(packet)) {
                        list.add(15);
                }
                // Codes for bytes 8 and 9 reuse the gamepad numbering of getKeyNameRes: 18, 19 and
                // 20 name back, home and menu, and 37 to 42 name C, Z and M1 to M4.
                if (isPacket8Bit4(packet)) {
                        list.add(18);
                }
                if (isPacket8Bit3Active(packet)) {
                        list.add(19);
                }
                if (isPacket8Bit0Set(packet)) {
                        list.add(20);
                }
                if (isPacket9Bit0Active(packet)) {
                        list.add(37);
                }
                if (isPacket9Bit1(packet)) {
                        list.add(38);
                }
                if (isPacket9Bit2(packet)) {
                        list.add(39);
                }
                if (isPacket9Bit3(packet)) {
                        list.add(40);
                }
                if (isPacket9Bit4(packet)) {
                        list.add(41);
                }
                if (isPacket9Bit5(packet)) {
                        list.add(42);
                }
                // Each check adds at most one code, so a size above 1 means at least two distinct
                // bits were set.
                return list.size() > 1;
        }

        /**
         * Maps a config mode through a fixed table: 2 gives 33, 3 gives 11, 4 gives 31, 5 gives
         * 20, 6 gives 21, 7 gives 22 and 8 gives 23. Mode 11 gives 5 after two log lines, while 32
         * and 34 map to themselves. Every other value, including 0, 1, 9 and 10, gives 1.
         */
        public static int toTModeCode (int mode){
                int tMode;
                if (mode == 2) {
                        tMode = 33;
                } else if (mode == 3) {
                        tMode = 11;
                } else if (mode == 4) {
                        tMode = 31;
                } else if (mode == 5) {
                        tMode = 20;
                    } else if (mode == 6) {
                tMode = 21;
                } else if (mode == 7) {
                    tMode = 22;
                } else if (mode == 8) {
                    tMode = 23;
                } else if (mode == 11) {
                    // The two log calls only record the incoming mode and the outgoing value 5,
                    // before the assignment.
                    AppLog.logObject("flydigitestdata convertConfig2TMode KEY_CONFIG_TYPE_GETOFFTHECAR:" + mode);
                    AppLog.logObject("flydigitestdata convertConfig2TMode KEY_CONFIG_TYPE_GETOFFTHECAR:" + 5);
                    tMode = 5;
                } else if (mode == 32) {
                    tMode = 32;
                }  else if (mode == 34) {
                    tMode = 34;
                } else {
                    tMode = 1;
                }
                return tMode;
        }

        /**
         * Reads property.type, so property must not be null. Types 5 and 6 share one pattern, and
         * reverseAndUnique() is tested before reverse(), so when both hold the first wins. Type 5
         * gives 5 only when reverse() holds without reverseAndUnique(), and 3 otherwise; type 6
         * gives 6 or 4 the same way. Type 12 gives 7 after a log line, type 2 gives 2, and any
         * other type gives 1.
         */
        public static int toMacroCode(CFGSubPropertyMacro property) {
                if (property.type == 5) {
                        if (property.reverseAndUnique()) {
                                return 3;
                        } else if (property.reverse()) {
                                return 5;
                        } else {
                                property.unique();
                                return 3;
                        }
                } else if (property.type == 6) {
                        if (property.reverseAndUnique()) {
                                return 4;
                        } else if (property.reverse()) {
                                return 6;
                        } else {
                                property.unique();
                                return 4;
                        }
                } else if (property.type == 12) {
                        AppLog.logObject("flydigitestdata KeyType.KEY_CONFIG_TYPE_WHEELLEFTBAN");
                        return 7;
                } else if (property.type == 2) {
                        return 2;
                }
                return 1;
        }

        /**
         * Chooses one of two tables by type: 0 and 2 share the gamepad names, 1 uses the keyboard
         * and mouse names, and any other type skips both. A category missing from the chosen table
         * also falls through to empty_str, for example type 0 with 16, 17 or 43, or type 1 with
         * 107.
         */
        public static int getKeyNameRes(int type, int category) {
                if (type == 0 || type == 2) {
                        // Gamepad categories match the inputs toKeyIndex accepts, plus 240 and 241
                        // for the whole sticks. For example, category 18 gives gamepad_back, and
                        // toKeyIndex(18) gives 28.
                        switch (category) {
                                case 0:
                                        return R.string.gamepad_up;
                                case 1:
                                        return R.string.gamepad_right;
                                case 2:
                                        return R.string.gamepad_down;
                                case 3:
                                        return R.string.gamepad_left;
                                case 4:
                                        return R.string.gamepad_A;
                                case 5:
                                        return R.string.gamepad_B;
                                case 6:
                                        return R.string.gamepad_select;
                                case 7:
                                        return R.string.gamepad_X;
                                case 8:
                                        return R.string.gamepad_Y;
                                case 9:
                                        return R.string.gamepad_star;
                                case 10:
                                        return R.string.gamepad_LB;
                                case 11:
                                        return R.string.gamepad_RB;
                                case 12:
                                        return R.string.gamepad_LT;
                                case 13:
                                        return R.string.gamepad_RT;
                                case 14:
                                        return R.string.gamepad_left_joystick_press;
                                case 15:
                                        return R.string.gamepad_right_joystick_press;
                                case 18:
                                        return R.string.gamepad_back;
                                case 19:
                                        return R.string.gamepad_home;
                                case 20:
                                        return R.string.gamepad_menu;
                                case 21:
                                        return R.string.gamepad_LT_A;
                                case 22:
                                        return R.string.gamepad_LT_B;
                                case 23:
                                        return R.string.gamepad_LT_X;
                                case 24:
                                        return R.string.gamepad_LT_Y;
                                case 25:
                                        return R.string.gamepad_LT_RB;
                                case 26:
                                        return R.string.gamepad_LT_RT;
                                case 27:
                                        return R.string.gamepad_LT_C;
                                case 28:
                                        return R.string.gamepad_LT_Z;
                                case 29:
                                        return R.string.gamepad_LB_A;
                                case 30:
                                        return R.string.gamepad_LB_B;
                                case 31:
                                        return R.string.gamepad_LB_X;
                                case 32:
                                        return R.string.gamepad_LB_Y;
                                case 33:
                                        return R.string.gamepad_LB_RB;
                                case 34:
                                        return R.string.gamepad_LB_RT;
                                case 35:
                                        return R.string.gamepad_LB_C;
                                case 36:
                                        return R.string.gamepad_LB_Z;
                                case 37:
                                        return R.string.gamepad_C;
                                case 38:
                                        return R.string.gamepad_Z;
                                case 39:
                                        return R.string.gamepad_M1;
                                case 40:
                                        return R.string.gamepad_M2;
                                case 41:
                                        return R.string.gamepad_M3;
                                case 42:
                                        return R.string.gamepad_M4;
                                case 44:
                                        return R.string.gamepad_M1_A;
                                case 45:
                                        return R.string.gamepad_M1_B;
                                case 46:
                                        return R.string.gamepad_M1_X;
                                case 47:
                                        return R.string.gamepad_M1_Y;
                                case 48:
                                        return R.string.gamepad_M2_A;
                                case 49:
                                        return R.string.gamepad_M2_B;
                                case 50:
                                        return R.string.gamepad_M2_X;
                                case 51:
                                        return R.string.gamepad_M2_Y;
                                case 240:
                                        return R.string.gamepad_left_joystick;
                                case 241:
                                        return R.string.gamepad_right_joystick;
                        }
                } else if (type == 1) {
                        // Keyboard categories 4 to 99 run through letters, digits, punctuation,
                        // function keys, navigation keys and the keypad. Then 100 to 106 cover
                        // mouse actions and 108 to 111 the modifier keys, and 240 names the
                        // direction keys.
                        switch (category) {
                                case 116:// 鼠标移动
                                        return R.string.key_mouse;
                                case 240:
                                        return R.string.key_direction;
                                case 4:
                                        return R.string.key_a;
                                case 5:
                                        return R.string.key_b;
                                case 6:
                                        return R.string.key_c;
                                case 7:
                                        return R.string.key_d;
                                case 8:
                                        return R.string.key_e;
                                case 9:
                                        return R.string.key_f;
                                case 10:
                                        return R.string.key_g;
                                case 11:
                                        return R.string.key_h;
                                case 12:
                                        return R.string.key_i;
                                case 13:
                                        return R.string.key_j;
                                case 14:
                                        return R.string.key_k;
                                case 15:
                                        return R.string.key_l;
                                case 16:
                                        return R.string.key_m;
                                case 17:
                                        return R.string.key_n;
                                case 18:
                                        return R.string.key_o;
                                case 19:
                                        return R.string.key_p;
                                case 20:
                                        return R.string.key_q;
                                case 21:
                                        return R.string.key_r;
                                case 22:
                                        return R.string.key_s;
                                case 23:
                                        return R.string.key_t;
                                case 24:
                                        return R.string.key_u;
                                case 25:
                                        return R.string.key_v;
                                case 26:
                                        return R.string.key_w;
                                case 27:
                                        return R.string.key_x;
                                case 28:
                                        return R.string.key_y;
                                case 29:
                                        return R.string.key_z;
                                case 30:
                                        return R.string.key_1;
                                case 31:
                                        return R.string.key_2;
                                case 32:
                                        return R.string.key_3;
                                case 33:
                                        return R.string.key_4;
                                case 34:
                                        return R.string.key_5;
                                case 35:
                                        return R.string.key_6;
                                case 36:
                                        return R.string.key_7;
                                case 37:
                                        return R.string.key_8;
                                case 38:
                                        return R.string.key_9;
                                case 39:
                                        return R.string.key_0;
                                case 40:
                                        return R.string.key_enter;
                                case 41:
                                        return R.string.key_esc;
                                case 42:
                                        return R.string.key_backspace;
                                case 43:
                                        return R.string.key_tab;
                                case 44:
                                        return R.string.key_space;
                                case 45:
                                        return R.string.key_minus;
                                case 46:
                                        return R.string.key_plus;
                                case 47:
                                        return R.string.key_left_brackets;
                                case 48:
                                        return R.string.key_right_brackets;
                                case 49:
                                        return R.string.key_back_slash;
                                case 50:
                                        return R.string.key_unknow;
                                case 51:
                                        return R.string.key_semicolon;
                                case 52:
                                        return R.string.key_quotation_mark;
                                case 53:
                                        return R.string.key_grave_accent;
                                case 54:
                                        return R.string.key_comma;
                                case 55:
                                        return R.string.key_full_stop;
                                case 56:
                                        return R.string.key_question_mark;
                                case 57:
                                        return R.string.key_caps_lock;
                                case 58:
                                        return R.string.key_f1;
                                case 59:
                                        return R.string.key_f2;
                                case 60:
                                        return R.string.key_f3;
                                case 61:
                                        return R.string.key_f4;
                                case 62:
                                        return R.string.key_f5;
                                case 63:
                                        return R.string.key_f6;
                                case 64:
                                        return R.string.key_f7;
                                case 65:
                                        return R.string.key_f8;
                                case 66:
                                        return R.string.key_f9;
                                case 67:
                                        return R.string.key_f10;
                                case 68:
                                        return R.string.key_f11;
                                case 69:
                                        return R.string.key_f12;
                                case 70:
                                        return R.string.key_prtscrsysrq;
                                case 71:
                                        return R.string.key_scrolllock;
                                case 72:
                                        return R.string.key_pause_break;
                                case 73:
                                        return R.string.key_insert;
                                case 74:
                                        return R.string.key_home;
                                case 75:
                                        return R.string.key_page_up;
                                case 76:
                                        return R.string.key_delete;
                                case 77:
                                        return R.string.key_end;
                                case 78:
                                        return R.string.key_page_down;
                                case 79:
                                        return R.string.key_right_arrow;
                                case 80:
                                        return R.string.key_left_errow;
                                case 81:
                                        return R.string.key_down_arrow;
                                case 82:
                                        return R.string.key_up_arrow;
                                case 83:
                                        return R.string.key_num_lock;
                                case 84:
                                        return R.string.key_num_forwardslash;
                                case 85:
                                        return R.string.key_num_star;
                                case 86:
                                        return R.string.key_num_minus;
                                case 87:
                                        return R.string.key_num_plus;
                                case 88:
                                        return R.string.key_num_enter;
                                case 89:
                                        return R.string.key_num_1;
                                case 90:
                                        return R.string.key_num_2;
                                case 91:
                                        return R.string.key_num_3;
                                case 92:
                                        return R.string.key_num_4;
                                case 93:
                                        return R.string.key_num_5;
                                case 94:
                                        return R.string.key_num_6;
                                case 95:
                                        return R.string.key_num_7;
                                case 96:
                                        return R.string.key_num_8;
                                case 97:
                                        return R.string.key_num_9;
                                case 98:
                                        return R.string.key_num_0;
                                case 99:
                                        return R.string.key_num_del;
                                case 100:
                                        return R.string.key_mouse_left;
                                case 101:
                                        return R.string.key_mouse_right;
                                case 102:
                                        return R.string.key_mouse_middle;
                                case 103:
                                        return R.string.key_mouse_back;
                                case 104:
                                        return R.string.key_mouse_forword;
                                case 105:
                                        return R.string.key_mouse_up;
                                case 106:
                                        return R.string.key_mouse_down;
                                // Category 107 has no case, so it returns empty_str like other
                                // missing codes.
                                case 108:
                                        return R.string.key_shift;
                                case 109:
                                        return R.string.key_ctrl;
                                case 110:
                                        return R.string.key_win;
                                case 111:
                                        return R.string.key_alt;
                        }
                }
                // Reached for an unknown type, or for a category absent from its table, since
                // neither switch has a default.
                return R.string.empty_str;
        }
}
