package com.tormeren.data.bean;

import java.io.Serializable;

/**
 * Size of the float window in pixels and its start position on the screen (x, y).
 */
public class FloatWindowSizeBean implements Serializable {
    public int[] floatWindowStartPosition = new int[2];
    public int floatWindowWidth;
    public int floatWindowHeight;
}
