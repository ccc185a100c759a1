/*
 * Lists category titles in a pop-up and marks as selected the row whose adapter position equals
 * the index given at construction.
 */
package com.tormeren.main.ui.download.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class GameCatPopAdapter extends BaseQuickAdapter<GameCatEntity, BaseViewHolder> {

    /**
     * No method here changes this after construction, so the selected row stays the same for the
     * adapter's life.
     */
    private int selectedIndex;

    public GameCatPopAdapter(int selectedIndex) {
        super(LayoutRes.main_layout_item_pop_game_cat);
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCatEntity item) {
        TextView tvName = (TextView) holder.getView(ViewIds.tv_game_cat);
        tvName.setText(item.title);
        // Selection is set both ways because rows are recycled; a reused view would otherwise keep
        // an old selected state. With selectedIndex 2, only the row at position 2 is marked.
        if (holder.getAdapterPosition() == selectedIndex) {
            tvName.setSelected(true);
        } else {
            tvName.setSelected(false);
        }
    }
}
