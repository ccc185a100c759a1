/*
 * A header row with a fixed recommendation-title layout and no data, so binding sets nothing.
 */
package com.tormeren.community.ui.search.result;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;

import com.tormeren.community.CommunityLayoutRes;

import java.util.List;

public class RecommendTitleItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<RecommendTitleItem.RecommendTitleViewHolder> {
    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_search_recommend_title;
    }

    @Override
    public RecommendTitleViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new RecommendTitleViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, RecommendTitleViewHolder holder,
            int position, List<Object> payloads) {
    }


    /**
     * Identity equality means two RecommendTitleItem instances never match each other, so the
     * adapter tells a header apart only by the instance itself.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    public class RecommendTitleViewHolder extends FlexibleViewHolder {
        public RecommendTitleViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
