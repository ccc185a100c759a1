/*
 * Binds firmware rows. Each row shows the title, version and description of a FirmwareInfoBean,
 * and one flag fixed at construction decides, for every row, whether the install button appears
 * and reports taps.
 */
package com.tormeren.device_manager.ui.firmware_update.adapter;

import android.view.View;

import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.base.widget.FZBaseQuickAdapter;
import com.tormeren.data.bean.FirmwareInfoBean;

/**
 * One row per firmware. The install button is shown and clickable only when the adapter is built
 * with showInstall set.
 */
public class FirmwareInfoAdapter extends FZBaseQuickAdapter<FirmwareInfoBean, BaseViewHolder> {
    private final boolean showInstall;

    public FirmwareInfoAdapter(boolean showInstall) {
        super(LayoutRes.device_item_firmware_info);
        this.showInstall = showInstall;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmwareInfoBean item) {
        helper.setText(ViewIds.tv_firmware_name, item.title);
        helper.setText(ViewIds.tv_version_name, item.version);
        helper.setText(ViewIds.tv_firmware_info, item.desc);
        helper.getView(ViewIds.tv_install).setVisibility(showInstall ? View.VISIBLE : View.GONE);
        if (showInstall) {
            // Sends taps on the install button to the adapter's item-child click listener, which
            // gets the row position and so the firmware to install.
            helper.addOnClickListener(ViewIds.tv_install);
        }
    }
}
