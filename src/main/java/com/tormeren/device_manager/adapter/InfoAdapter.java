/*
 * List adapter that inflates the device info layout for each DeviceManagerInfoBean and fills in
 * its icon and notice text.
 */
package com.tormeren.device_manager.adapter;

import android.annotation.SuppressLint;

import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.base.widget.FZBaseQuickAdapter;
import com.tormeren.data.bean.DeviceManagerInfoBean;

public class InfoAdapter extends FZBaseQuickAdapter<DeviceManagerInfoBean, BaseViewHolder> {

    public InfoAdapter() {
        super(LayoutRes.device_layout_view_info);
    }

    /**
     * The lint suppression covers passing the bean's plain int resId as an image resource, so that
     * field must hold a valid drawable id.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, DeviceManagerInfoBean item) {
        helper.setImageResource(ViewIds.iv_icon, item.resId);
        helper.setText(ViewIds.tv_notice_info, item.notice);

    }
}
