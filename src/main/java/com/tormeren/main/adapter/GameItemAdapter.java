/*
 * Drives a RecyclerView list of GameBean items of mixed row types, choosing each row's provider
 * from the item's getItemType value.
 */
package com.tormeren.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tormeren.data.bean.GameBean;

import java.util.List;

public class GameItemAdapter extends MultipleItemRvAdapter<GameBean, BaseViewHolder> {
    public GameItemAdapter(List<GameBean> data) {
        super(data);
        finishInitialize();
    }


    @Override
    protected int getViewType(GameBean gameBean) {
        // The value returned here must equal a registered provider's viewType: 1 for a game row or
        // 2 for a category header. Any other value has no provider to match it.
        return gameBean.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GameItemProvider());
        mProviderDelegate.registerProvider(new GameNoticeProvider());
    }
}
