// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.provider), which no
// registry here serves: one row kind of a MultipleItemRvAdapter, naming its view type, its layout
// and how it binds a row.
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** The view type this provider serves; MultipleItemRvAdapter.getViewType must return it. */
    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
