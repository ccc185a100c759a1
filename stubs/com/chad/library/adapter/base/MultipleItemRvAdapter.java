// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
// here serves: a BaseQuickAdapter with several row kinds. Subclasses map each item to a view type
// (getViewType) and register one BaseItemProvider per type in registerItemProvider(), which runs
// when the subclass constructor calls finishInitialize(); each row is inflated from and bound by its
// provider.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Must be called at the end of the subclass constructor. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    /** Registers the providers through mProviderDelegate.registerProvider(...). */
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getData().get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        provider(helper.getItemViewType()).convert(helper, item, helper.getLayoutPosition());
    }

    private BaseItemProvider provider(int viewType) {
        if (mProviderDelegate == null) {
            throw new IllegalStateException(getClass().getName()
                    + ": call finishInitialize() in the constructor");
        }
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException(getClass().getName()
                    + ": no item provider registered for view type " + viewType);
        }
        return provider;
    }
}
