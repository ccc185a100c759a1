/*
 * Plays one video from a PreviewBean inside a JZ video player page. newInstance packs the bean's
 * URL, cover and title into the arguments. onViewCreated unpacks them, finds the player and swaps
 * its start-button icon. initData then sets up the player and loads the cover into its thumbnail.
 * Hiding the page releases playback.
 */
package com.tormeren.main.ui.image_preview;

import android.os.Bundle;
import android.view.View;

import app.image.ImageLoader;
import app.log.BaseToolbarFragment;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.data.bean.PreviewBean;
import com.tormeren.main.R;

public class VideoFragment extends BaseToolbarFragment {

    private JZVideoPlayerStandard videoPlayer ;

    private String videoUrl;
    private String coverUrl;
    private String videoTitle;

    /**
     * These bundle keys must match the ones read back in onViewCreated.
     */
    public static VideoFragment newInstance(PreviewBean bean) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_url", bean.url);
        bundle.putString("video_cover", bean.videoCover);
        bundle.putString("video_title", bean.title);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_layout_fragment_video;
    }

    @Override
    protected void initData() {
        // A null title is turned into an empty string before it reaches the player.
        videoPlayer.setUp(videoUrl, 0, StringUtils.null2Length0(videoTitle));
        ImageLoader.getInstance().loadImage(activity, videoPlayer.thumbImageView, coverUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments all three fields stay null, so setUp receives a null URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoUrl = bundle.getString("video_url");
            coverUrl = bundle.getString("video_cover");
            videoTitle = bundle.getString("video_title");
        }

        videoPlayer = findView(R.id.jz_video_player_standard);
        videoPlayer.startButton.setImageResource(R.drawable.community_ic_video_play_mark);
    }

    @Override
    public void onUserHidden() {
        super.onUserHidden();
        // releaseAllVideos is a static call that acts on the library's shared player state, not
        // only on this fragment's player, so leaving the page stops playback.
        JZVideoPlayer.releaseAllVideos();
    }
}
