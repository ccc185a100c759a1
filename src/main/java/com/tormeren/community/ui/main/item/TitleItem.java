/*
 * A header row with no data that only inflates the title layout; binding does nothing, so
 * everything it shows comes from that layout.
 */
package com.tormeren.community.ui.main.item;

import android.view.View;

import com.tormeren.community.CommunityLayoutRes;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class TitleItem extends AbstractFlexibleItem<TitleItem.TitleViewHolder> {

    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_title;
    }

    @Override
    public TitleViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TitleViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TitleViewHolder holder, int position, List<Object> payloads) {
    }

    /**
     * Identity comparison makes two separate TitleItem instances unequal, so the adapter treats
     * each header as its own item.
     */
    @Override
    public boolean equals(Object inObject) {
        return this == inObject;
    }

    public class TitleViewHolder extends FlexibleViewHolder {
        TitleViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
