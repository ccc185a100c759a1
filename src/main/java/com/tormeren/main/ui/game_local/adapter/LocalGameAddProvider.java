/*
 * Renders the trailing add entry (view type 2). Its only wiring makes ll_add a child click target,
 * which the fragment handles.
 */
package com.tormeren.main.ui.game_local.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class LocalGameAddProvider extends BaseItemProvider<LocalGameBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_local_game_add;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalGameBean data, int position) {
        helper.addOnClickListener(ViewIds.ll_add);
    }
}
