/*
 * Multi-type BRVAH adapter for the media grid. getViewType maps each bean to one of three types,
 * and registerItemProvider supplies one provider per type. Both the image type and the video type
 * use ContentItemProvider, with the same layout; only the video mark differs. Taps on a tile's
 * remove icon are reported as child clicks, so the owner of the adapter handles removal.
 */
package com.tormeren.community.ui.send;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.data.bean.BaseAddBean;
import com.tormeren.data.bean.ContentAddBean;
import com.tormeren.data.bean.SimpleAddBean;

import java.io.File;
import java.util.List;

/**
 * Media grid of a shared config: picked pictures (type 1), a picked video (type 2) and the
 * trailing add tile (type 3, SimpleAddItemProvider).
 */
class AddImgVideoAdapter extends MultipleItemRvAdapter<BaseAddBean, BaseViewHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_ADD = 3;

    AddImgVideoAdapter(List<BaseAddBean> data) {
        super(data);
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so it has
        // to run here, before the adapter binds any row.
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseAddBean bean) {
        if (bean instanceof SimpleAddBean) {
            return TYPE_ADD;
        }
        // Any bean that is not a SimpleAddBean is cast to ContentAddBean, so another BaseAddBean
        // subclass would throw ClassCastException.
        return ((ContentAddBean) bean).video ? TYPE_VIDEO : TYPE_IMAGE;
    }

    @Override
    public void registerItemProvider() {
        // Each provider instance answers for exactly one view type.
        mProviderDelegate.registerProvider(new ContentItemProvider(TYPE_IMAGE));
        mProviderDelegate.registerProvider(new ContentItemProvider(TYPE_VIDEO));
        mProviderDelegate.registerProvider(new SimpleAddItemProvider());
    }

    /**
     * A picked file shown from its local path, with a remove mark; a video also shows the play
     * mark.
     */
    private static class ContentItemProvider extends BaseItemProvider<ContentAddBean, BaseViewHolder> {
        private final int viewType;

        ContentItemProvider(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int viewType() {
            return viewType;
        }

        @Override
        public int layout() {
            return CommunityLayoutRes.community_item_img_video;
        }

        @Override
        public void convert(BaseViewHolder helper, ContentAddBean data, int position) {
            ImageView imageView = helper.getView(CommunityIdRes.iv_image);
            // The file is loaded from its local path and center-cropped to fill the tile.
            Glide.with(imageView).load(new File(data.path)).centerCrop().into(imageView);
            helper.getView(CommunityIdRes.iv_video_mark).setVisibility(data.video ? View.VISIBLE : View.GONE);
            // The remove tap reaches the adapter's child-click listener together with the row
            // position.
            helper.addOnClickListener(CommunityIdRes.iv_remove);
        }
    }
}
