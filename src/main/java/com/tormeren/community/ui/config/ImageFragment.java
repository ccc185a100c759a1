package com.tormeren.community.ui.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.log.BaseToolbarFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;

/**
 * Shows one image from the "img_url" argument. Clicks go to the listener set by the pager adapter.
 */
public class ImageFragment extends BaseToolbarFragment {

    private ImageView imageView;
    private String imageUrl;
    private OnImageClickListener imageClickListener;

    public static ImageFragment newInstance(String imgUrl) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("img_url", imgUrl);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_img;
    }

    @Override
    protected void initData() {
        // An empty or missing url shows the banner placeholder. A real url shows the same
        // placeholder until it loads.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(Integer.valueOf(DrawableResources.community_recommend_bg_banner_place_holder)).into(imageView);
        } else {
            ((RequestBuilder) Glide.with(this).load(imageUrl).error(DrawableResources.community_recommend_bg_banner_place_holder)).into(imageView);
        }
    }

    /**
     * The listener lives only in this field and is not stored in the arguments bundle.
     */
    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("img_url");
        }

        imageView = findView(CommunityIdRes.iv_img);
        // With no listener set, a click does nothing.
        imageView.setOnClickListener(v -> {
            if (imageClickListener != null) {
                imageClickListener.onImageClick();
            }
        });
    }

    public interface OnImageClickListener {
        void onImageClick();
    }
}
