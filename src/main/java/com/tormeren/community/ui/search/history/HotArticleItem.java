/*
 * Wraps one article bean as a FlexibleAdapter row that shows the article's title and update-time
 * text. The holder finds its two text views once, when it is created, and each bind copies the
 * current bean's values into them.
 */
package com.tormeren.community.ui.search.history;

import android.view.View;
import android.widget.TextView;

import eu.davidea.viewholders.FlexibleViewHolder;

import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.data.bean.ArticleList;

import java.util.List;

public class HotArticleItem extends AbstractModelItem<ArticleList.ArticleBean, HotArticleItem.HotArticleViewHolder> {
    public HotArticleItem(ArticleList.ArticleBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_hot_search_article;
    }

    @Override
    public HotArticleViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new HotArticleViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, HotArticleViewHolder holder,
            int position, List<Object> payloads) {
        // Payloads are ignored, so every bind rewrites both texts from the wrapped bean.
        holder.titleView.setText(getData().getTitle());
        holder.dateView.setText(getData().getUpdatetime_text());
    }

    public class HotArticleViewHolder extends FlexibleViewHolder {
        private TextView titleView;
        private TextView dateView;

        /**
         * The views are looked up here once, so recycled holders reuse them and binding only has
         * to set text.
         */
        public HotArticleViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(view, adapter);
            titleView = view.findViewById(CommunityIdRes.tv_title);
            dateView = view.findViewById(CommunityIdRes.tv_date);
        }
    }
}
