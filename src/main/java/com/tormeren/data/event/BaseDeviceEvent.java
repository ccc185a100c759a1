package com.tormeren.data.event;

/**
 * Common type of the events about the connected device, so a subscriber can take them all in one
 * method.
 */
public class BaseDeviceEvent {
}
