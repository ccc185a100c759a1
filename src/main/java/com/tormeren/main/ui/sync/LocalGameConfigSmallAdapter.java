/*
 * Binds local games into compact rows showing the app icon, looked up by package name, and the
 * game's name. A cover view is shown over every row whose item is not selected.
 */
package com.tormeren.main.ui.sync;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class LocalGameConfigSmallAdapter extends BaseQuickAdapter<LocalGameBean, BaseViewHolder> {

    public LocalGameConfigSmallAdapter() {
        super(LayoutRes.main_layout_item_local_game_config_small);
    }

    @Override
    protected void convert(final BaseViewHolder holder, LocalGameBean item) {
        holder.setImageDrawable(ViewIds.iv_icon, AppUtils.getAppIcon(item.packageName));
        holder.setText(ViewIds.tv_name, item.name);
        View coveView = holder.getView(ViewIds.view_cover);
        // The cover is hidden only for selected items, so an unselected game always appears
        // covered.
        if (item.selected) {
            coveView.setVisibility(View.GONE);
        } else {
            coveView.setVisibility(View.VISIBLE);
        }
    }

}
