/*
 * Fills each strategy row with the item's title, first image, tags, like count and comment count.
 * BaseQuickAdapter calls convert once for every item it binds.
 */
package com.tormeren.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.data.bean.CommunityRecommendStrategyBean;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.ViewIds;

import java.util.List;

public class RecommendGameGuideListAdapter extends BaseQuickAdapter<CommunityRecommendStrategyBean.ListBean, BaseViewHolder> {
    private Context context ;
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommunityRecommendStrategyBean.ListBean listBean) {
        baseViewHolder.setText(ViewIds.tv_title,listBean.getTitle());
        List<CommunityRecommendStrategyBean.ListBean.ListInnerBean> images = listBean.getImage();
        // Only the first image is loaded, and only when the list is non-empty. Glide shows the
        // placeholder while loading and center-crops the result.
        if (images.size() > 0) {
            Glide
                    .with(baseViewHolder.itemView.getContext())
                    .load(images.get(0).getUrl())
                    .placeholder(DrawableResourceIds.main_bg_banner_place_holder)
                    .optionalCenterCrop()
                    .into((ImageView) baseViewHolder.getView(ViewIds.iv_image))
            ;
        }
        baseViewHolder.setText(ViewIds.tv_tags_desc, listBean.getTags());
        // Appending an empty string makes the like count a String, so setText treats it as text.
        // BaseViewHolder also has an overload that reads an int second argument as a string
        // resource id.
        baseViewHolder.setText(ViewIds.tv_likes_num,listBean.getLikes() + "");
        baseViewHolder.setText(ViewIds.tv_comments_num,listBean.getComments());
    }

    protected RecommendGameGuideListAdapter() {
        super(0);
    }
}
