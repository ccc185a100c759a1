/*
 * Chooses a row provider for each LocalGameBean by mapping it to a view type; the three registered
 * providers declare types 1, 2 and 3.
 */
package com.tormeren.main.ui.game_local.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tormeren.data.bean.LocalGameBean;

import java.util.List;

public class LocalGameAdapter extends MultipleItemRvAdapter<LocalGameBean, BaseViewHolder> {


    public LocalGameAdapter(List<LocalGameBean> data) {
        super(data);
        // It must run after super so that the providers from registerItemProvider are registered
        // before any row is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(LocalGameBean localGameBean) {
        // The package check runs first, so that package gets type 3 whatever its type field says.
        // Otherwise type 1 maps to 1, type 2 (the add entry) maps to 2, and any other value maps
        // to 0.
        if (TextUtils.equals(localGameBean.packageName, "com.tencent.tmgp.pubgmhd")) {//绝地求生
            return 3;
        }
        if (localGameBean.type == 1) {
            return 1;
        } else if (localGameBean.type == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new LocalGameProvider());
        mProviderDelegate.registerProvider(new CjzcGameProvider());
        mProviderDelegate.registerProvider(new LocalGameAddProvider());
    }
}
