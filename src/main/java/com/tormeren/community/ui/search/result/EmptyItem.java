package com.tormeren.community.ui.search.result;

import android.view.View;

import c.a.b.b_2;

import com.tormeren.community.CommunityLayoutRes;

import java.util.List;

/**
 * Placeholder row from a fixed layout; it carries no data.
 */
public class EmptyItem extends eu.davidea.flexibleadapter.f.a_2<EmptyItem.EmptyViewHolder> {
    @Override
    public int c() {
        return CommunityLayoutRes.community_item_search_empty;
    }

    @Override
    public EmptyViewHolder a(View view, eu.davidea.flexibleadapter.a_2<eu.davidea.flexibleadapter.f.f_2> adapter) {
        return new EmptyViewHolder(view, adapter);
    }

    /**
     * Nothing to bind, since the layout is static.
     */
    @Override
    public void a(eu.davidea.flexibleadapter.a_2<eu.davidea.flexibleadapter.f.f_2> adapter, EmptyItem.EmptyViewHolder holder,
            int position, List<Object> payloads) {
    }


    /**
     * Identity equality: two instances never compare equal, so each counts as its own item.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    public class EmptyViewHolder extends b_2 {
        public EmptyViewHolder(View view, eu.davidea.flexibleadapter.a_2 adapter) {
            super(view, adapter);
        }
    }
}
