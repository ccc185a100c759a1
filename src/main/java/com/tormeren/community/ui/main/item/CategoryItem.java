/*
 * Shows a list of game categories as a horizontal strip inside one row of an outer list, with each
 * category showing an icon and a title. bindViewHolder turns every CommunityGameCat of the row's
 * data into a CategorySingleItem and replaces the inner adapter's items with them. The view holder
 * builds the nested RecyclerView once, with a horizontal layout and a divider, and is itself the
 * inner adapter's click listener. Tapping a category navigates to "/community/game_detail" with
 * the category passed as the serializable extra "game_cat".
 */
package com.tormeren.community.ui.main.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.data.bean.CommunityGameCat;
import com.tormeren.data.bean.CommunityGameCatList;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CategoryItem extends AbstractModelItem<CommunityGameCatList, CategoryItem.CategoryViewHolder> {

    public CategoryItem(CommunityGameCatList data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_category;
    }

    @Override
    public CategoryViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CategoryViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CategoryViewHolder holder, int position, List<Object> payloads) {
        // No scheduler is applied, so the mapping runs on the calling thread. toList emits one
        // list even when gameCatList is empty, so an empty category list clears the strip. Errors
        // are swallowed, which leaves whatever items the inner adapter already held.
        Observable.fromIterable(getData().gameCatList)
                .map(gameCat -> new CategorySingleItem(gameCat))
                .toList()
                .toObservable()
                .subscribe(items -> holder.adapter.updateDataSet(items), throwable -> {

                });
    }

    /**
     * Owns the nested list. Because it is passed as the listener when the inner adapter is
     * created, clicks on inner items arrive at onItemClick here rather than at the outer adapter.
     */
    public class CategoryViewHolder extends FlexibleViewHolder implements FlexibleAdapter.OnItemClickListener {
        private RecyclerView recyclerView;
        /**
         * The inner adapter is created once per holder and refilled by the enclosing item's
         * bindViewHolder each time the row is bound.
         */
        private FlexibleAdapter adapter;

        CategoryViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            recyclerView = view.findViewById(CommunityIdRes.rv_category);

            // Lays the categories out left to right, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));

            // Starts with no items; bindViewHolder fills it later.
            this.adapter = new FlexibleAdapter(null, this);
            recyclerView.setAdapter(this.adapter);
            // Puts a divider between horizontally adjacent categories, using a community drawable
            // instead of the default.
            DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
            divider.setDrawable(ContextCompat.getDrawable(view.getContext(),
                    DrawableResources.community_shape_divider_category_list_item));

            recyclerView.addItemDecoration(divider);
        }

        @Override
        public boolean onItemClick(View clickView, int position) {
            // The position is an index into the inner adapter, not the outer list.
            IFlexible item = adapter.getItem(position);
            // Only category items are handled; returning false for anything else leaves the click
            // unconsumed.
            if (item instanceof CategorySingleItem) {
                // 点击了某个分类
                CommunityGameCat category = ((CategorySingleItem)item).getData();
                ARouter.getInstance().build("/community/game_detail")
                        .withSerializable("game_cat", category)
                        .navigation();
                return true;
            }
            return false;
        }
    }

    /**
     * Private and non-static, so only CategoryItem creates these, and each instance is tied to an
     * enclosing CategoryItem.
     */
    private class CategorySingleItem extends AbstractModelItem<CommunityGameCat, CategorySingleItem.CategorySingleViewHolder> {
        public CategorySingleItem(CommunityGameCat data) {
            super(data);
        }

        @Override
        public int getLayoutRes() {
            return CommunityLayoutRes.community_item_article_category_single;
        }

        @Override
        public CategorySingleViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new CategorySingleViewHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CategorySingleViewHolder holder, int position, List<Object> payloads) {
            // Shows the default category picture while loading and again if the load fails. The
            // bitmap is rounded on all four corners with radius 25 and margin 0.
            Glide.with(holder.iconView)
                    .load(getData().icon_image)
                    .placeholder(DrawableResources.community_pic_default_category)
                    .error(DrawableResources.community_pic_default_category)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 0,
                    RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.iconView);
            holder.titleView.setText(getData().title);
        }

        class CategorySingleViewHolder extends FlexibleViewHolder {
            private ImageView iconView;
            private TextView titleView;

            CategorySingleViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                iconView = view.findViewById(CommunityIdRes.iv_category);
                titleView = view.findViewById(CommunityIdRes.tv_category);
            }
        }
    }
}
