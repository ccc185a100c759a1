package com.tormeren.data.event;

/**
 * The device mode changed: 0 gamepad, 1 keyboard and mouse, 2 half gamepad.
 */
public class DeviceModeEvent {
    public int deviceMode;
}
