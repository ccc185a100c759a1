package com.android.motionelf.tools;

import app.device.ScreenSize;

/**
 * Converts between config positions (fractions of the landscape screen) and the gamepad's
 * coordinates, one unsigned byte per axis across the float window: 0 is the window's left or
 * top edge, 255 its right or bottom edge.
 */
public class KeyPositionConverter {

    public static byte convertX(float x, int windowStart, int windowWidth) {
        return toWindowByte(x * ScreenSize.getLongerSide(), windowStart, windowWidth);
    }

    public static byte convertY(float y, int windowStart, int windowHeight) {
        return toWindowByte(y * ScreenSize.getShorterSide(), windowStart, windowHeight);
    }

    /**
     * Keys are placed like any other point; the key name does not move them.
     */
    public static byte convertKeyX(String key, float x, int windowStart, int windowWidth) {
        return convertX(x, windowStart, windowWidth);
    }

    /**
     * Horizontal part of a slide of range pixels at angle degrees, in window bytes.
     */
    public static double convertAngleX(int angle, int range, int windowWidth, int windowStart) {
        return range * Math.cos(Math.toRadians(angle)) * 255 / windowWidth;
    }

    /**
     * Vertical part of a slide of range pixels at angle degrees, in window bytes.
     */
    public static double convertAngleY(int angle, int range, int windowHeight, int windowStart) {
        return range * Math.sin(Math.toRadians(angle)) * 255 / windowHeight;
    }

    /**
     * Fly-mouse x from a raw 20-byte packet: a 16-bit little-endian value in bytes 13 and 14,
     * scaled to the screen width, less the window's start.
     */
    public static int readX(byte[] data, int windowStart) {
        float x = ((data[13] & 0xFF) | ((data[14] << 8) & 0xFF00)) / 65535.0f;
        return (int) (x * ScreenSize.getLongerSide()) - windowStart;
    }

    /**
     * Fly-mouse y from bytes 15 and 16, as readX.
     */
    public static int readY(byte[] data, int windowStart) {
        float y = ((data[15] & 0xFF) | ((data[16] << 8) & 0xFF00)) / 65535.0f;
        return (int) (y * ScreenSize.getShorterSide()) - windowStart;
    }

    private static byte toWindowByte(float position, int windowStart, int windowSize) {
        int value = Math.round((position - windowStart) * 255 / windowSize);
        return (byte) Math.max(0, Math.min(255, value));
    }
}
