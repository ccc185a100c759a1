/*
 * An adapter base that passes each newly created view holder's item view to AutoUtils.autoSize
 * before returning the holder.
 */
package com.tormeren.base.widget;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 自适应
 */
public abstract class FZBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public FZBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Runs once per created holder, not on every bind.
        AutoUtils.autoSize(baseViewHolder.itemView);
        return baseViewHolder;
    }
}
