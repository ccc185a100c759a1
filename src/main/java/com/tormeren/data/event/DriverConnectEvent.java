package com.tormeren.data.event;

import java.io.Serializable;

/**
 * State of the connection to the driver, and the driver's version (-1 when unknown).
 */
public class DriverConnectEvent extends BaseDeviceEvent implements Serializable {
    public boolean connectByDriver;
    public int driverVersion = -1;
}
