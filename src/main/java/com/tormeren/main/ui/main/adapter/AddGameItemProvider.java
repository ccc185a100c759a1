/*
 * Renders the trailing "add game" tile in the local game grid. It ignores the bean and the
 * position and always shows the fixed add-game icon and label, using the same square item layout
 * as the installed-game tiles.
 */
package com.tormeren.main.ui.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;

public class AddGameItemProvider extends BaseItemProvider<LocalGameBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, LocalGameBean data, int position) {
        helper.setImageResource(ViewIds.iv_icon, DrawableResourceIds.main_ic_add_game_square);
        helper.setText(ViewIds.tv_name, StringIds.add_game);
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_local_game_square;
    }

    @Override
    public int viewType() {
        // This value must match what LocalGameSquareAdapter.getViewType returns for beans whose
        // type is 2.
        return 2;
    }
}
