/*
 * Binds game rows of view type 1 by handing the whole GameBean to the GameItemView inside the row
 * layout.
 */
package com.tormeren.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.view.GameItemView;

class GameItemProvider extends BaseItemProvider<GameBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_game;
    }

    /**
     * The cast assumes that game_item_view in main_layout_item_game is a GameItemView, and all
     * field mapping happens in its setData.
     */
    @Override
    public void convert(BaseViewHolder helper, GameBean data, int position) {
        ((GameItemView) helper.getView(ViewIds.game_item_view)).setData(data);
    }
}
