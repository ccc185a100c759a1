/*
 * Binds each poster URL in the list to an image view by loading it with Glide, showing the banner
 * placeholder until the image arrives.
 */
package com.tormeren.main.ui.game_detail.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * description ： 游戏海报列表
 */
public class GameDetailPosterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GameDetailPosterAdapter() {
        super(LayoutRes.main_layout_item_game_poster);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivIcon = helper.getView(ViewIds.iv_game_poster);
        RequestOptions options1 = new RequestOptions()
                .placeholder(DrawableResourceIds.main_bg_banner_place_holder);
        RequestManager requestManager = Glide.with(ivIcon);
        // The placeholder becomes a default on this request manager, so it also applies to later
        // loads made through the same manager, not only to this one.
        requestManager.applyDefaultRequestOptions(options1);
        requestManager.load(item).into(ivIcon);
    }
}
