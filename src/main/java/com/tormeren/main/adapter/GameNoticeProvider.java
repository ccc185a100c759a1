/*
 * Binds category header rows of view type 2, which show the category name and open that category's
 * screen when the more view is tapped.
 */
package com.tormeren.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.game_cat_detail.GameCatActivity;

class GameNoticeProvider extends BaseItemProvider<GameBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_game_notice;
    }

    @Override
    public void convert(BaseViewHolder helper, GameBean data, int position) {
        helper.setText(ViewIds.tv_game_cat, data.catName);
        // Each bind sets a new listener that replaces the one from the row's previous item, so a
        // recycled row opens the category it now shows.
        helper.getView(ViewIds.tv_more).setOnClickListener(v -> {
            // Only id and title are copied from the GameBean, and the entity's other fields keep
            // their defaults.
            GameCatEntity cat_entity = new GameCatEntity();
            cat_entity.id = data.catId;
            cat_entity.title = data.catName;
            GameCatActivity.start(helper.itemView.getContext(), cat_entity);
        });
    }
}
