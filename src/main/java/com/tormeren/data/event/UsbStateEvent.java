package com.tormeren.data.event;

/**
 * The USB state byte of the keyboard/mouse device changed.
 */
public class UsbStateEvent {
    public int usbState;
}
