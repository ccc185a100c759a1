/*
 * Grid adapter for local game tiles that picks a provider per bean. Type 1 goes to
 * LocalGameItemProvider and type 2 to AddGameItemProvider, and every view holder it creates is
 * rescaled for the screen through AutoUtils.
 */
package com.tormeren.main.ui.main.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tormeren.data.bean.LocalGameBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LocalGameSquareAdapter extends MultipleItemRvAdapter<LocalGameBean, BaseViewHolder> {

    public LocalGameSquareAdapter(List<LocalGameBean> data) {
        super(data);
        // Completes setup after the data is stored, so the providers from registerItemProvider are
        // ready before any item binds.
        finishInitialize();
    }

    @Override
    protected int getViewType(LocalGameBean s) {
        if (s.type == 1){
            return 1;
        } else if (s.type == 2){
            return 2;
        }
        // Any other type value gives 0, a view type that neither registered provider declares.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new AddGameItemProvider());
        mProviderDelegate.registerProvider(new LocalGameItemProvider());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        AutoUtils.autoSize(baseViewHolder.itemView);
        return baseViewHolder;
    }
}
