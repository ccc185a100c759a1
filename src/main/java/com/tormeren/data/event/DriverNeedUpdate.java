/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.tormeren.data.event;

public class DriverNeedUpdate extends BaseDeviceEvent {
}
