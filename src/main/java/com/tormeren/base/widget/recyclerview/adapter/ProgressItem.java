/*
 * A FlexibleAdapter item for a spinner row. It names the layout and creates a plain holder, and it
 * binds nothing because the row carries no data. Equality and hash are by identity, so each
 * instance is a separate item in the list.
 */
package com.tormeren.base.widget.recyclerview.adapter;

import android.view.View;

import com.tormeren.main.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The spinner row shown at the end of a list while the next page loads.
 */
public class ProgressItem extends AbstractFlexibleItem<ProgressItem.ProgressViewHolder> {

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_layout_item_progress;
    }

    @Override
    public ProgressViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ProgressViewHolder(view, adapter);
    }

    /**
     * Left empty: the row's layout shows the same content every time.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ProgressViewHolder holder, int position, List<Object> payloads) {
    }

    static class ProgressViewHolder extends FlexibleViewHolder {

        ProgressViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
