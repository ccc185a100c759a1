package com.tormeren.data.event;

/**
 * A connection to the driver is being set up.
 */
public class SocketConnectingEvent {
}
