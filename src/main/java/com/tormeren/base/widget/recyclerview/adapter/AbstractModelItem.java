package com.tormeren.base.widget.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * FlexibleAdapter item that wraps one model object. Two items are equal when they are of the same
 * class and hold equal models.
 */
public abstract class AbstractModelItem<M, VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {

    private M data;

    public AbstractModelItem(M data) {
        this.data = data;
    }

    public M getData() {
        return data;
    }

    public void setData(M data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AbstractModelItem<?, ?> other = (AbstractModelItem<?, ?>) o;
        return data != null ? data.equals(other.data) : other.data == null;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }
}
