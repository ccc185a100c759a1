/*
 * Shows one community post or notice. It reads ids from its arguments, asks the presenter to fetch
 * the detail, and then fills the header views, an optional video player, the like and dislike
 * counts and an HTML body in a web view. A messageType of -1 selects the notice request, keyed by
 * deviceId and messageId. Any other value selects the message request, keyed by communityMessageId
 * and messageId. A fullscreen web video swaps the web view for the custom view that
 * WebChromeClient supplies and forces landscape; back press undoes that. Pull-to-refresh repeats
 * the same load, and both showDetail and showError end the refresh.
 */
package com.tormeren.community.ui.article;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppLog;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.image.ImageLoader;
import app.core.StatisticsReporter;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.StringResourceIds;
import com.tormeren.data.bean.CommunityDetailMessageBean;
import com.tormeren.net.ApiException;
import com.google.android.material.appbar.AppBarLayout;
import com.just.agentweb.AgentWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleDetailFragment extends BaseToolbarFragment implements ArticleDetailView, AppBarLayout.OnOffsetChangedListener {
    /**
     * Created in onCreate with this fragment as its view; fetched results come back through
     * showDetail and errors through showError.
     */
    private ArticleNoticeView presenter;
    /**
     * 文章和消息ID
     */
    private String communityMessageId;

    /**
     * A value of -1 makes loadData fetch a notice and makes showDetail copy the returned id into
     * communityMessageId; 1 hides fromLayout in bindDetail. It stays 0 when there are no arguments
     * or the key is absent.
     */
    private int messageType;


    private String deviceId;
    /**
     * Sent as the second id on both load paths.
     */
    private String messageId;


    private JZVideoPlayerStandard videoPlayer;
    private SmartRefreshLayout refreshLayout;
    private TextView titleView, authorView, updateTimeView, viewsView;

    private TextView likeCountView, dislikeCountView;
    private ImageView avatarView, likeIcon, dislikeIcon;
    private LinearLayout fromLayout;

    /**
     * Holds the latest detail so bindDetail can redraw from it; it is replaced on each successful
     * load.
     */
    private CommunityDetailMessageBean detailBean;
    private RelativeLayout customViewContainer;
    private AgentWebView webView;
    /**
     * Non-null exactly while a web video is shown fullscreen; showCustomView sets it and
     * hideCustomView clears it.
     */
    private View customView;
    private CustomViewCallback customViewCallback;

    /**
     * likeBar is the parent of likeLayout and is made visible only after a detail has been bound.
     */
    private View likeBar, likeLayout;

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_detail;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each branch clears the opposite flag before adding its own, so the window never carries
        // both the fullscreen and the force-not-fullscreen flag.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new ArticleDetailPresenterImpl(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys must match the ones written in newInstance, or the fields stay null or 0.
            communityMessageId = arguments.getString("community_message_id");
            messageType = arguments.getInt("community_message_type");
            deviceId = arguments.getString("device_id");
            messageId = arguments.getString("message_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed here, so any later call on it after the view is gone would act
        // on a destroyed instance.
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground, so audio does not
        // continue behind other screens.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with webView.onPause in onUserHidden.
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        // This sets the toolbar title held by the base class; the titleView field of this class
        // shadows it and is assigned on the next lines to the post title view.
        super.titleView.setText(getString(StringResourceIds.message_detail_title));
        videoPlayer = (JZVideoPlayerStandard) findView(CommunityIdRes.video_player);
        refreshLayout = (SmartRefreshLayout) findView(CommunityIdRes.mSmartRefreshLayout);
        titleView = (TextView) findView(CommunityIdRes.tv_message_title);
        avatarView = (ImageView) findView(CommunityIdRes.civ_avatar);
        authorView = (TextView) findView(CommunityIdRes.tv_author);
        updateTimeView = (TextView) findView(CommunityIdRes.tv_game_and_update_time);
        viewsView = (TextView) findView(CommunityIdRes.tv_look_num);
        fromLayout = (LinearLayout) findView(CommunityIdRes.ll_from_layout);

        customViewContainer = (RelativeLayout) findView(CommunityIdRes.rl_container);
        webView = (AgentWebView) findView(CommunityIdRes.wv_detail);

        likeCountView = (TextView) findView(CommunityIdRes.tv_like_num);
        dislikeCountView = (TextView) findView(CommunityIdRes.tv_dislike_num);
        likeIcon = (ImageView) findView(CommunityIdRes.iv_like_image);
        dislikeIcon = (ImageView) findView(CommunityIdRes.iv_dislike_image);

        likeLayout = findView(CommunityIdRes.ll_like_layout);
        LinearLayout dislikeLayout = (LinearLayout) findView(CommunityIdRes.ll_dislike_layout);

        likeLayout.setOnClickListener(view1 -> {
            ToastUtils.show(getString(StringResourceIds.not_support_now));
        });

        dislikeLayout.setOnClickListener(view12 -> {
            ToastUtils.show(getString(StringResourceIds.not_support_now));
        });

        // Keeps the whole like and dislike row so bindDetail can reveal it once data exists.
        likeBar = (View) likeLayout.getParent();
        refreshLayout.finishLoadMore(false);
        // The cast picks the OnRefreshListener overload for the lambda; a pull simply reruns
        // loadData.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> loadData());
        loadData();
    }

    /**
     * For example, messageType -1 calls showNotice(deviceId, messageId), and messageType 0 or 1
     * calls showWarning(communityMessageId, messageId).
     */
    private void loadData() {
        if (-1 == messageType) {
            presenter.showNotice(deviceId, messageId);
        } else {
            presenter.showWarning(communityMessageId, messageId);
        }
    }

    @Override
    public boolean handleBackPress() {
        // The order matters: the video player consumes back first, then a landscape web video is
        // closed, and only then does normal back navigation run.
        if (JZVideoPlayer.backPress()) {
            return true;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideCustomView();
            return true;
        }
        return super.handleBackPress();
    }

    @Override
    public void onUserHidden() {
        super.onUserHidden();
        webView.onPause();
    }

    /**
     * Packs the four values under the keys that onCreate reads back.
     */
    public static ArticleDetailFragment newInstance(String communityMessageId, int messageType, String deviceId, String messageId) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("community_message_id", communityMessageId);
        bundle.putInt("community_message_type", messageType);
        bundle.putString("device_id", deviceId);
        bundle.putString("message_id", messageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showDetail(CommunityDetailMessageBean bean) {
        detailBean = bean;
        // For a notice, the post id is known only from the response, so it is stored for later
        // use.
        if (-1 == messageType) {
            communityMessageId = detailBean.getId();
        }
        setupVideo(bean.getTitle(), bean.getVideo_img(), bean.getVideo_file());
        bindDetail();
        loadContentHtml(bean.getContent());
        refreshLayout.finishRefresh();
    }

    private void setupVideo(String title, String videoCover, String videoUrl) {
        // A null or empty URL hides the player; otherwise the player is set up with the URL and
        // title, and the cover image is loaded into its thumbnail.
        if (TextUtils.isEmpty(videoUrl)) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(videoUrl, 0, title);
            ImageView thumbImageView = videoPlayer.thumbImageView;
            ImageLoader.getInstance().loadImage(activity, thumbImageView, videoCover);
        }
    }

    private void bindDetail() {
        if (detailBean == null) {
            return;
        }

        String userId = 1 == messageType ? detailBean.getUid() : detailBean.getAuthor_id();

        titleView.setText(detailBean.getTitle());
        // The default avatar placeholder is applied as default options on the request manager, so
        // it shows while the avatar loads or when the avatar is absent.
        RequestOptions options = new RequestOptions().placeholder(DrawableResources.main_ic_default_avatar);
        RequestManager requestManager = Glide.with(activity);
        requestManager.applyDefaultRequestOptions(options);
        requestManager.load(detailBean.getAvatar())
                .into(avatarView);

        authorView.setText(detailBean.getAuthor());
        updateTimeView.setText(detailBean.getUpdatetime_text());
        viewsView.setText(detailBean.getViews());

        if (1 == messageType) {
            fromLayout.setVisibility(View.GONE);
        } else {
            fromLayout.setVisibility(View.VISIBLE);
        }

        likeCountView.setText(detailBean.getLikes());
        dislikeCountView.setText(detailBean.getDislikes());

        // When is_like equals "1", the icon and count are highlighted and likeLayout is disabled
        // so its toast no longer fires; any other value, including null, shows the normal state.
        if (!TextUtils.isEmpty(detailBean.getIs_like()) && "1".equals(detailBean.getIs_like())) {
            likeIcon.setBackgroundResource(DrawableResources.community_like_icon_select);
            likeCountView.setTextColor(getResources().getColor(ColorRes.colorPrimary));
            likeLayout.setEnabled(false);
        } else {
            likeIcon.setBackgroundResource(DrawableResources.community_like_icon_normal);
            likeCountView.setTextColor(getResources().getColor(ColorRes.colorTextSecondary));
        }
        // Mirrors the like case but leaves dislikeLayout enabled.
        if (!TextUtils.isEmpty(detailBean.getIs_dislike()) && "1".equals(detailBean.getIs_dislike())) {
            dislikeIcon.setBackgroundResource(DrawableResources.community_donot_like_select);
            dislikeCountView.setTextColor(getResources().getColor(ColorRes.colorPrimary));
        } else {
            dislikeIcon.setBackgroundResource(DrawableResources.community_donot_like_normal);
            dislikeCountView.setTextColor(getResources().getColor(ColorRes.colorTextSecondary));
        }

        if (likeBar != null) {
            likeBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The settings and both clients are set again on every load, so a refresh replaces the
     * previous ones.
     */
    private void loadContentHtml(String content) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // Restores the fragment's views before passing the hide event on to the base
                // client.
                hideCustomView();
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
            }
        });
        // The content is loaded as inline UTF-8 HTML with an empty base URL, so relative links in
        // it have no host to resolve against.
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");

        // Page script reaches JsBridge as the global object named android, for example
        // android.open_url(id, "1").
        webView.addJavascriptInterface(new JsBridge(), "android");


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to follow opens in the separate web screen, and
                // returning true keeps this web view on the article.
                ARouter.getInstance().build("/web/main")
                        .withString("web_title", "")
                        .withString("web_url", url).navigation();
                return true;
            }
        });

    }

    @Override
    public void showError(Throwable e) {
        AppLog.logMessage(e.getMessage());
        boolean isApiCall = e instanceof ApiException;
        String message = isApiCall ? ((ApiException) e).getCode() == -101 ? getString(StringResourceIds.net_error_notice) : getString(StringResourceIds.api_error_notice) : getString(StringResourceIds.api_error_notice);
        ToastUtils.show(message);
        refreshLayout.finishRefresh();

        if (isApiCall && ((ApiException) e).getCode() == -10000) {
            dispatchBackPress();
        }
    }

    private void showCustomView(View view, CustomViewCallback callback) {
        // When a custom view is already shown, the new request is dismissed at once through its
        // own callback, and the current video stays.
        if (customView != null) {// 不理会播放中的视频
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewContainer.addView(customView);
        webView.setVisibility(View.GONE);
        customViewCallback = callback;
        toolbar.setVisibility(View.GONE);
        // Forcing landscape leads to onConfigurationChanged, which applies the fullscreen window
        // flag when the new configuration is delivered there.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void hideCustomView() {
        // The web view is made visible even when no custom view exists, so calling this outside
        // fullscreen is harmless.
        webView.setVisibility(View.VISIBLE);
        if (customView == null) {
            return;
        }
        customView.setVisibility(View.GONE);
        customViewContainer.removeView(customView);
        // Tells the web view that its fullscreen view is gone before the field is cleared.
        customViewCallback.onCustomViewHidden();
        customView = null;
        toolbar.setVisibility(View.VISIBLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onRefreshStart() {

    }

    public void onLoadMoreStart() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded, meaning an offset of
        // 0; any collapse disables it.
        if (verticalOffset == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * Its methods are called by page script on the web view's JavaScript thread, not on the main
     * thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public void open_url(String url, String openType) {
            AppLog.logInfo("网页JS传来参数：" + url + " " + openType);
            // Only openType "1" acts: it records an internal-link read and opens another article
            // screen with the received value as community_message_id and type 1. Other types are
            // only logged.
            if (TextUtils.equals(openType, "1")) {
                StatisticsReporter.reportArticleRead(getContext(), url, "internal_link");
                ARouter.getInstance().build("/community/article")
                        .withString("community_message_id", url)
                        .withInt("community_message_type", 1)
                        .navigation();
            }
        }
    }
}
