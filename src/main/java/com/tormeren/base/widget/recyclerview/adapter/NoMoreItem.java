/*
 * A FlexibleAdapter item that inflates the footer layout and writes its fixed text into it.
 * Equality is by identity, so two footers with the same text still count as different items.
 */
package com.tormeren.base.widget.recyclerview.adapter;

import android.view.View;
import android.widget.TextView;

import com.tormeren.main.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Footer row with a line of text, shown once a list has no more pages.
 */
public class NoMoreItem extends AbstractFlexibleItem<NoMoreItem.NoMoreViewHolder> {

    private final String text;

    public NoMoreItem(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        // Identity hash, consistent with the identity equals above.
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.community_item_foot;
    }

    @Override
    public NoMoreViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new NoMoreViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NoMoreViewHolder holder, int position, List<Object> payloads) {
        // The text is fixed at construction, so binding only sets it again; payloads are ignored.
        holder.textView.setText(text);
    }

    static class NoMoreViewHolder extends FlexibleViewHolder {

        private final TextView textView;

        NoMoreViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // The layout's root view must itself be a TextView, or this cast throws
            // ClassCastException.
            textView = (TextView) view;
        }
    }
}
