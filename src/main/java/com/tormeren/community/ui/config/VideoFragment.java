package com.tormeren.community.ui.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.log.BaseToolbarFragment;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;

/**
 * Plays one video from the "video_url" argument, with the cover from "video_cover" shown as the
 * player's thumbnail.
 */
public class VideoFragment extends BaseToolbarFragment {

    private JZVideoPlayerStandard videoPlayer;
    private String videoUrl;
    private String coverUrl;

    public static VideoFragment newInstance(String videoUrl, String videoCover) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_url", videoUrl);
        bundle.putString("video_cover", videoCover);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_video;
    }

    @Override
    protected void initData() {
        videoPlayer.setUp(videoUrl , 0, "");
        // An empty cover falls back to the banner placeholder, the same as for images.
        if (TextUtils.isEmpty(coverUrl)) {
            Glide.with(this).load(Integer.valueOf(DrawableResources.community_recommend_bg_banner_place_holder))
                    .into(videoPlayer.thumbImageView);
        } else {
            ((RequestBuilder) Glide.with(this).load(coverUrl).error(DrawableResources.community_recommend_bg_banner_place_holder))
                    .into(videoPlayer.thumbImageView);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos releases every player, not only this fragment's, so playback stops when
        // the fragment is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            videoUrl = bundle.getString("video_url");
            coverUrl = bundle.getString("video_cover");
        }

        videoPlayer = findView(CommunityIdRes.jz_video_player_standard);
    }

    @Override
    public void onUserHidden() {
        super.onUserHidden();
        // Players are also released on hide, so a hidden page does not keep playing.
        JZVideoPlayer.releaseAllVideos();
    }
}
