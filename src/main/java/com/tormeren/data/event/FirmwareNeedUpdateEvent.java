/*
 * Event carrying a firmware info bean in a public field that receivers read directly.
 */
package com.tormeren.data.event;

import com.tormeren.data.bean.FirmwareInfoBean;

public class FirmwareNeedUpdateEvent extends BaseDeviceEvent {
    public FirmwareInfoBean mFirmwareInfoBean;

    public FirmwareNeedUpdateEvent(FirmwareInfoBean firmwareInfoBean) {
        this.mFirmwareInfoBean = firmwareInfoBean;
    }

}
