/*
 * Immutable event carrying the origin page string given at construction, exposed through a getter.
 */
package com.tormeren.data.event;

public class BluetoothRebootEvent extends BaseDeviceEvent {
    private final String originPage;
    public BluetoothRebootEvent(String originPage) {
        this.originPage = originPage;
    }

    public String getOriginPage() {
        return originPage;
    }
}
