/*
 * A placeholder row with a fixed empty-result layout and no data, so binding has nothing to do.
 */
package com.tormeren.community.ui.search.result;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;

import com.tormeren.community.CommunityLayoutRes;

import java.util.List;

public class EmptyItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<EmptyItem.EmptyViewHolder> {
    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_search_empty;
    }

    @Override
    public EmptyViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new EmptyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, EmptyItem.EmptyViewHolder holder,
            int position, List<Object> payloads) {
    }


    /**
     * Identity equality means each instance is distinct to the adapter, so a new EmptyItem never
     * matches one already in the list, even though they look the same.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    public class EmptyViewHolder extends FlexibleViewHolder {
        public EmptyViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
