package com.tormeren.data.event;

/**
 * End of an attempt to connect to the driver; active is true while the connection is up.
 */
public class DriverConnectRequestEvent {
    public boolean active;
}
