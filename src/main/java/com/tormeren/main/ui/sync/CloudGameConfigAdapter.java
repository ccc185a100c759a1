/*
 * Shows cloud config items as rows with a device icon chosen by version, a download button, a
 * delete button and an optional checkbox. The rename icon is hidden. Checked rows are kept as a
 * set of items rather than positions, so a check stays with its item when rows are recycled.
 * Tapping a row's content toggles a visible checkbox, which runs the checked-change callback. In
 * edit mode the tap is also reported, and swiping is turned off.
 */
package com.tormeren.main.ui.sync;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public class CloudGameConfigAdapter extends BaseQuickAdapter<CloudConfigBean, BaseViewHolder> {

    public interface CloudGameItemListener {
        void onItemClick(int position);
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * When true, taps on row content reach the listener and both swipe directions are disabled; it
     * is fixed for the adapter's lifetime.
     */
    private final boolean editMode;
    private CloudGameItemListener listener;
    /**
     * HashSet membership uses CloudConfigBean's equals and hashCode, so an equal bean in a later
     * list counts as checked.
     */
    private final Set<CloudConfigBean> checkedItems = new HashSet<>();

    public CloudGameConfigAdapter(boolean editMode) {
        super(LayoutRes.main_layout_item_local_game_config);
        this.editMode = editMode;
    }

    @Override
    public void setNewData(List<CloudConfigBean> data) {
        // Rows hidden by this list forget their check, bound now or not.
        if (data != null) {
            // Only rows with showSelect false lose their check; items that are left out of the new
            // list keep their entries in the set.
            for (CloudConfigBean bean : data) {
                if (!bean.showSelect) {
                    checkedItems.remove(bean);
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, CloudConfigBean item) {
        holder.setText(ViewIds.tv_name, item.title);
        int icon;
        // Version 2 maps to the keyboard-and-mouse icon and 3 to the half gamepad; version 1 and
        // any other value fall back to the full gamepad icon.
        switch (item.version) {
            case 2:
                icon = DrawableResourceIds.main_ic_device_keyboard_mouse_gray;
                break;
            case 3:
                icon = DrawableResourceIds.main_ic_device_game_pad_half_gray;
                break;
            case 1:
            default:
                icon = DrawableResourceIds.main_ic_device_game_pad_gray;
                break;
        }
        holder.setImageResource(ViewIds.iv_device_type, icon);
        holder.setVisible(ViewIds.iv_rename, false);
        // These child clicks go to the adapter's child-click listener, not to
        // CloudGameItemListener.
        holder.addOnClickListener(ViewIds.iv_upload_download);
        holder.addOnClickListener(ViewIds.iv_delete);
        holder.setImageResource(ViewIds.iv_upload_download, DrawableResourceIds.main_ic_download_white);

        final CheckBox view = holder.getView(ViewIds.cb_select);
        // Rows are recycled, so a shown checkbox is restored to its item's checked state on every
        // bind. Its visibility follows showSelect.
        view.setOnCheckedChangeListener(null);
        if (item.showSelect) {
            view.setVisibility(View.VISIBLE);
            view.setChecked(checkedItems.contains(item));
        } else {
            view.setVisibility(View.GONE);
        }
        // setChecked on a visible box fires the checked-change listener installed below, so a tap
        // also updates checkedItems and reports onItemChecked before onItemClick.
        holder.setOnClickListener(ViewIds.content, v -> {
            if (view.getVisibility() == View.VISIBLE) {
                view.setChecked(!view.isChecked());
            }
            if (editMode && listener != null) {
                // The position is read when the tap happens rather than at bind time, so it
                // reflects any moves made since binding.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

        // This listener is attached only after the restore step above, so restoring a recycled
        // row's state neither changes checkedItems nor calls the listener.
        holder.setOnCheckedChangeListener(ViewIds.cb_select, (buttonView, isChecked) -> {
            if (isChecked) {
                checkedItems.add(item);
            } else {
                checkedItems.remove(item);
            }
            if (listener != null) {
                listener.onItemChecked(holder.getAdapterPosition(), isChecked);
            }
        });

        EasySwipeMenuLayout swipeMenu = holder.getView(ViewIds.easy_swipe_menu);
        swipeMenu.setCanRightSwipe(!editMode);
        swipeMenu.setCanLeftSwipe(!editMode);
    }
    public void setListener(CloudGameItemListener listener) {
        this.listener = listener;
    }
}
