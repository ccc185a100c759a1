/*
 * FlexibleAdapter item that wraps one DeviceTypeInfo. It supplies the row layout and creates a
 * ViewHolder that looks up the icon and name views once. On each bind it sets the label text and
 * loads the image resource through Glide. The mode field is not read during binding.
 */
package com.tormeren.device_manager.ui.connection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.bumptech.glide.Glide;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;

import java.util.List;

public class DeviceTypeItem extends AbstractModelItem<DeviceTypeInfo, DeviceTypeItem.ViewHolder> {

    public DeviceTypeItem(DeviceTypeInfo data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes.device_item_device_type;
    }

    @Override
    public ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row. setText(int) resolves the label
     * as a string resource, and Glide.with(view) ties the image load to that view.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, ViewHolder holder,
            int position, List<Object> payloads) {
        holder.nameView.setText(getData().getLabel());
        Glide.with(holder.iconView).load(getData().getResId()).into(holder.iconView);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to the item that created it.
     */
    public class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        private ImageView iconView;
        private TextView nameView;

        ViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(view, adapter);
            iconView = view.findViewById(ViewIds.iv_device);
            nameView = view.findViewById(ViewIds.tv_device_name);
        }
    }
}
