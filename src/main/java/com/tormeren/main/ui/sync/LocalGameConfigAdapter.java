/*
 * Shows local config entities as rows, choosing a device icon by version and an upload or download
 * button icon by mode. It also wires rename, transfer and delete child clicks. The selection logic
 * is the same as in the cloud adapter: a set of checked items survives row recycling, tapping the
 * content toggles a visible checkbox, and edit mode reports taps and blocks swiping. Both mode
 * flags are set once in the constructor.
 */
package com.tormeren.main.ui.sync;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.data.bean.EntitySimpleConfig;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalGameConfigAdapter extends BaseQuickAdapter<EntitySimpleConfig, BaseViewHolder> {

    public interface LocalGameItemListener {
        void onItemClick(int position);
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * Only changes the transfer button's icon; the click on it is registered the same way in both
     * modes.
     */
    private final boolean downloadMode;
    private final boolean editMode;
    private LocalGameItemListener listener;
    /**
     * Keyed by EntitySimpleConfig equality, so checks follow items and not adapter positions.
     */
    private final Set<EntitySimpleConfig> checkedItems = new HashSet<>();

    public LocalGameConfigAdapter(boolean downloadMode, boolean editMode) {
        super(LayoutRes.main_layout_item_local_game_config);
        this.downloadMode = downloadMode;
        this.editMode = editMode;
    }

    @Override
    public void setNewData(List<EntitySimpleConfig> data) {
        // Rows hidden by this list forget their check, bound now or not.
        if (data != null) {
            // A row hidden by the new list is unchecked, but entries for items no longer in the
            // list stay in the set.
            for (EntitySimpleConfig bean : data) {
                if (!bean.showSelect) {
                    checkedItems.remove(bean);
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, EntitySimpleConfig item) {
        holder.setText(ViewIds.tv_name, item.getName());
        int icon;
        // Version 2 shows keyboard and mouse and 3 the half gamepad; version 1 and every unknown
        // value show the full gamepad.
        switch (item.getVersion()) {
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
        // Unlike the cloud rows, local rows expose rename, and all three buttons report through
        // the adapter's child-click listener.
        holder.addOnClickListener(ViewIds.iv_rename);
        holder.addOnClickListener(ViewIds.iv_upload_download);
        holder.addOnClickListener(ViewIds.iv_delete);
        if (downloadMode) {
            holder.setImageResource(ViewIds.iv_upload_download, DrawableResourceIds.main_ic_download_white);
        } else {
            holder.setImageResource(ViewIds.iv_upload_download, DrawableResourceIds.main_ic_upload_white);
        }
        final CheckBox view = holder.getView(ViewIds.cb_select);
        // Rows are recycled, so the old listener is detached and a shown checkbox is restored
        // from the checked items on every bind. Its visibility follows showSelect.
        view.setOnCheckedChangeListener(null);
        if (item.showSelect) {
            view.setVisibility(View.VISIBLE);
            view.setChecked(checkedItems.contains(item));
        } else {
            view.setVisibility(View.GONE);
        }
        // Toggling through setChecked fires the checked-change listener below, so a single tap
        // both updates checkedItems and reports onItemChecked, then onItemClick in edit mode.
        holder.setOnClickListener(ViewIds.content, v -> {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setChecked(!view.isChecked());
            }
            if (editMode && listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

        // Installed after the restore step, so the restored state causes no callback and no change
        // to the set.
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
        // In edit mode swiping is disabled in both directions so that row taps drive selection
        // instead.
        swipeMenu.setCanRightSwipe(!editMode);
        swipeMenu.setCanLeftSwipe(!editMode);
    }

    public void setListener(LocalGameItemListener listener) {
        this.listener = listener;
    }
}
