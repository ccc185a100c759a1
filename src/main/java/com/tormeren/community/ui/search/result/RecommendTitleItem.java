package com.tormeren.community.ui.search.result;

import android.view.View;

import c.a.b.b_2;

import com.tormeren.community.CommunityLayoutRes;

import java.util.List;

/**
 * Static title row from its own layout; it carries no data to bind.
 */
public class RecommendTitleItem extends eu.davidea.flexibleadapter.f.a_2<RecommendTitleItem.RecommendTitleViewHolder> {
    @Override
    public int c() {
        return CommunityLayoutRes.community_item_search_recommend_title;
    }

    @Override
    public RecommendTitleViewHolder a(View view, eu.davidea.flexibleadapter.a_2<eu.davidea.flexibleadapter.f.f_2> adapter) {
        return new RecommendTitleViewHolder(view, adapter);
    }

    /**
     * Left empty because the row has nothing to show.
     */
    @Override
    public void a(eu.davidea.flexibleadapter.a_2<eu.davidea.flexibleadapter.f.f_2> adapter, RecommendTitleViewHolder holder,
            int position, List<Object> payloads) {
    }


    /**
     * Equality is by identity only, so two title rows never count as one and a lookup matches just
     * this instance.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    public class RecommendTitleViewHolder extends b_2 {
        public RecommendTitleViewHolder(View view, eu.davidea.flexibleadapter.a_2 adapter) {
            super(view, adapter);
        }
    }
}
