/*
 * Binds TagBean items to community_item_tag rows, writing the name into tv_tag_name. A selected
 * tag is coloured with the primary colour and any other tag with the normal text colour.
 */
package com.tormeren.community.ui.detail;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.community.R;
import com.tormeren.data.bean.TagBean;

public class TagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

    public TagAdapter() {
        super(R.layout.community_item_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, TagBean item) {
        holder.setText(R.id.tv_tag_name, item.name);
        Context context = holder.getView(R.id.tv_tag_name)
                .getContext();
        // Both branches set a colour because rows are recycled. Without the else, a reused row
        // that showed a selected tag would keep the primary colour.
        if (item.selected) {
            holder.setTextColor(R.id.tv_tag_name, context.getResources()
                    .getColor(R.color.colorPrimary));
        } else {
            holder.setTextColor(R.id.tv_tag_name, context.getResources()
                    .getColor(R.color.colorTextPrimary));
        }
    }
}
