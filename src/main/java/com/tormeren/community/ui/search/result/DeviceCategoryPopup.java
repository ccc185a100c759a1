/*
 * Drop-down popup that lists search categories by name in a RecyclerView. The constructor inflates
 * the layout, sizes the popup to its content, makes it focusable and fills the list. A tap on a
 * row calls the listener set through setOnCategoryClickListener with this popup and the row
 * position. Dismissing the popup and mapping the position back to a category are left to the
 * caller.
 */
package com.tormeren.community.ui.search.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.CommunityStyles;
import com.tormeren.community.ui.search.SearchCategory;

import java.util.List;

public class DeviceCategoryPopup extends PopupWindow {
    private View contentView;
    private OnCategoryClickListener categoryListener;

    public DeviceCategoryPopup(Context context, List<SearchCategory> categories) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(CommunityLayoutRes.community_pop_window_device_category_choose, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        update();
        // Tapping the content view itself dismisses the popup.
        contentView.setOnClickListener(v -> dismiss());
        setBackgroundDrawable(null);
        setAnimationStyle(CommunityStyles.Widget_AppCompat_Spinner_DropDown);


        setupCategories(categories);
    }



    private void setupCategories(List<SearchCategory> categories) {
        RecyclerView recyclerView = contentView.findViewById(CommunityIdRes.recycler_view);

        CategoryAdapter adapter = new CategoryAdapter();
        // The listener is read at click time, so it may be set after construction; clicks that
        // come before it is set do nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (categoryListener != null) {
                categoryListener.onCategoryClick(this, position);
            }
        });
        recyclerView.setAdapter(adapter);
        // Rows are added in the order of the given list, so a reported position indexes that list.
        adapter.addData(categories);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.categoryListener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(PopupWindow popupWindow, int position);
    }

    private class CategoryAdapter extends BaseQuickAdapter<SearchCategory, BaseViewHolder> {
        CategoryAdapter() {
            super(CommunityLayoutRes.community_item_pop_device_category);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchCategory item) {
            // Each row shows only the category's name.
            helper.setText(CommunityIdRes.tv_category, item.getName());
        }
    }
}
