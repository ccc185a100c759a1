/*
 * Shows one device as a list row: its short name, its background picture, and a change button that
 * has an expand icon on its right. If a DeviceBean arrives as the first payload of a partial
 * update, it replaces the item's data before binding. The view holder is registered as the
 * button's click listener, so button taps go through the holder's own click handling.
 */
package com.tormeren.community.ui.main.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.data.bean.DeviceBean;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * 设备帮助视频列表
 */

public class DeviceHelpVideoItem extends AbstractModelItem<DeviceBean, DeviceHelpVideoItem.DeviceHelpVideoViewHolder> {

    public DeviceHelpVideoItem(DeviceBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_device_help_video;
    }

    @Override
    public DeviceHelpVideoViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DeviceHelpVideoViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeviceHelpVideoViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be a DeviceBean for the cast to succeed.
        // With no payloads, the existing data is rebound unchanged.
        if (payloads != null && payloads.size() > 0) {
            setData((DeviceBean) payloads.get(0));
        }
        holder.nameView.setText(getData().getDeviceShortName());
        Glide.with(holder.iconView)
                .load(getData().getDeviceBgPic())
                .into(holder.iconView);
        // Zeros mean no drawable for the left, top and bottom positions; only the right side gets
        // the expand icon.
        holder.changeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.community_expand, 0);
    }

    public class DeviceHelpVideoViewHolder extends FlexibleViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private Button changeButton;

        DeviceHelpVideoViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            iconView = view.findViewById(CommunityIdRes.iv_device);
            nameView = view.findViewById(CommunityIdRes.tv_device_name);
            changeButton = view.findViewById(CommunityIdRes.btn_change);
            // The holder itself is the listener for button taps.
            changeButton.setOnClickListener(this);
        }
    }
}
