package com.tormeren.community.ui.config;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.device.BleDeviceUtils;
import app.device.UserSession;
import app.config.GameConfigRepository;
import lib.core.game.AppHelper;
import app.log.AppLog;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.image.ImageLoader;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.baseProvider.MainBaseProvider;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityApi;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.ui.comment.CommentFragment;
import com.tormeren.data.bean.ArticleDetailBean;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.ContentAddBean;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Detail page for one shared config. It shows a media pager, config and author info, likes and
 * comments. Its button downloads and saves the config, then becomes a start-game button.
 */
public class ConfigDetailFragment extends BaseToolbarFragment {

    private ViewPager imagePager;
    private TextView indicatorView;
    private ImageView gameIconView;
    private TextView configNameView;
    private TextView downloadStatusView;
    private TextView infoView;
    private TextView operateButton;
    private TextView configTitleView;
    private ImageView avatarView;
    private TextView authorView;
    private TextView officialNoticeView;
    private TextView publishTimeView;
    private TextView sharpPointView;
    private TextView introView;
    private PrizeStateView prizeView;
    private TextView prizeNumView;

    private EditText commentInput;
    private TextView sendButton;

    private ContentPagerAdapter pagerAdapter;
    private ArticleList.ArticleBean article;
    private ArticleDetailBean detail;
    private CloudConfigBean cloudConfig;
    private CFGEntityList cfgEntityList;
    private CFGEntity cfgEntity;
    private CommentFragment commentFragment;

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_view_config;
    }

    /**
     * The send handler disables the button while a comment is sent. This turns it back on.
     */
    public void enableSendButton() {
        sendButton.setEnabled(true);
    }

    /**
     * Clears the input and turns send back on.
     */
    public void resetComment() {
        commentInput.setText("");
        sendButton.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }

        // Returns true for every item, so all menu selections are consumed here.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The article comes from the arguments bundle that newInstance fills.
            article = bundle.getParcelable("article_info");
        }

        initToolbar(view);
        imagePager = findView(CommunityIdRes.vp_img_video);
        indicatorView = findView(CommunityIdRes.tv_indicator);
        gameIconView = findView(CommunityIdRes.iv_game_icon);
        configNameView = findView(CommunityIdRes.tv_config_name);
        downloadStatusView = findView(CommunityIdRes.tv_download_status);
        infoView = findView(CommunityIdRes.tv_info);
        operateButton = findView(CommunityIdRes.tv_config_operate);
        operateButton.setText(StringResourceIds.download);
        Drawable drawable = getResources().getDrawable(DrawableResources.community_ic_download_mark);
        // A drawable from resources has no bounds, and setCompoundDrawables draws nothing until
        // bounds are set. Its minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        operateButton.setCompoundDrawables(null, drawable, null, null);
        operateButton.setOnClickListener(v -> {
            downloadConfig();
        });
        configTitleView = findView(CommunityIdRes.tv_title_config);
        avatarView = findView(CommunityIdRes.iv_avatar);
        authorView = findView(CommunityIdRes.tv_author);
        officialNoticeView = findView(CommunityIdRes.tv_official_notice);
        publishTimeView = findView(CommunityIdRes.tv_publish_time);
        sharpPointView = findView(CommunityIdRes.tv_config_sharp_point);
        introView = findView(CommunityIdRes.tv_config_intro);
        prizeView = findView(CommunityIdRes.psv_like);
        prizeNumView = findView(CommunityIdRes.tv_prize_num);

        commentInput = findView(CommunityIdRes.et_comment);
        sendButton = findView(CommunityIdRes.tv_send);
        sendButton.setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                ToastUtils.showToast(getString(StringResourceIds.please_login));
                ARouter.getInstance().build("/login/login").navigation();
                return;
            }

            // The comment targets the loaded detail's id, so nothing is sent before the detail
            // arrives.
            if (detail == null || article == null) return;

            ToastUtils.showToast(getString(StringResourceIds.send_comment_));
            sendButton.setEnabled(false);
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(commentInput);
            commentFragment.sendComment(String.valueOf(detail.getId()), String.valueOf(article.getAuthor_id()),
                    commentInput.getText().toString());
        });

        pagerAdapter = new ContentPagerAdapter(getChildFragmentManager());
        imagePager.setAdapter(pagerAdapter);
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guard against a missing pager or adapter before reading the page count.
                if (imagePager == null || imagePager.getAdapter() == null) return;

                // The indicator is 1-based: the third of five pages shows "3/5".
                indicatorView.setText(String.format(Locale.US,"%s/%d"
                        , String.valueOf(imagePager.getCurrentItem() + 1)
                        , imagePager.getAdapter().getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // The header is first filled from the list bean so the page has content before the request
        // returns. onDetailLoaded binds it again with server values.
        bindArticle();
        loadDetail();
    }

    public static ConfigDetailFragment newInstance(ArticleList.ArticleBean articleBean) {
        ConfigDetailFragment fragment = new ConfigDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("article_info", articleBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private void loadDetail() {
        // On error the server message is shown as a toast. Nothing else on the page changes.
        NetClient.getInstance().getRetrofit().create(CommunityApi.class).getArticleDetail(article.getId())
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.transformer())
                .compose(bindToLifecycle())
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new ApiCallback<BaseResponse<ArticleDetailBean>>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArticleDetailBean> response) {
                        onDetailLoaded(response.data);
                    }
                });
    }

    /**
     * Builds the pager items: the video, if there is one, comes first, then the images. For
     * example, 3 images plus a video give 4 pages with the video at index 0, and the indicator
     * reads "1/4".
     */
    private void onDetailLoaded(ArticleDetailBean detail) {
        this.detail = detail;
        List<ContentAddBean> items = detail.getImage();
        // 图片
        List<ContentAddBean> pagerItems = new ArrayList<>(items);

        // 视频放在第一项
        if (!StringUtils.isEmpty(detail.getVideo_file())) {
            ContentAddBean videoBean = new ContentAddBean();
            videoBean.video = true;
            videoBean.videoCover = detail.getVideo_img();
            videoBean.url = detail.getVideo_file();
            pagerItems.add(0, videoBean); // 第一项
        }

        // Server values are copied into the article. bindArticle, resolveNameConflict and
        // saveConfig all read the article's cfg_info from here on.
        article.setAuthor_id(detail.getAuthor_id());
        article.setCfg_info(detail.getCfg_info());
        article.setUpdatetime_text(detail.getUpdatetime_text());
        bindArticle();

        // An empty list still gets one blank page, so the pager shows the placeholder and the
        // indicator reads "1/1".
        if (pagerItems.isEmpty()) {
            ContentAddBean blankItem = new ContentAddBean();
            blankItem.video = false;
            blankItem.videoCover = "";
            blankItem.url = "";
            pagerItems.add(0, blankItem);
        }

        pagerAdapter.setItems(pagerItems);
        indicatorView.setText(String.format(Locale.US, "1/%d", pagerItems.size()));

        sharpPointView.setText(detail.getDescription());
        introView.setText(detail.getContent_cfg());
        prizeNumView.setText(String.valueOf(detail.getLikes()));

        // A count of 0 or less shows the "no downloads" text. The same rule is used in
        // bindArticle.
        int downloadNum = detail.getCfg_info().getDownnum();
        // 下载次数
        String downloadNumText = downloadNum > 0 ? String.format(getString(StringResourceIds._times_download), downloadNum) :
                getString(StringResourceIds.no_download_current);
        downloadStatusView.setText(downloadNumText);

        // 是否点赞
        setPrizeActive(detail.liked());
        // The count is worked out from the likes loaded with the detail, not from the text on
        // screen, and a drop never goes below 0. Example: 5 loaded and liked shows 6; 0 loaded and
        // unliked stays 0.
        prizeView.setOnStateChangeListener(isPrize -> {
            int likes = detail.getLikes();
            likes = isPrize ? likes + 1 : Math.max(likes - 1, 0);
            prizeNumView.setText(String.valueOf(likes));
        });

        // 评论
        showComments();
    }

    private void setPrizeActive(boolean isPrized) {
        prizeView.setActive(isPrized);
    }

    /**
     * Fills the header from the article. Any exception, for example from a missing cfg_info, is
     * caught and printed, and the fields set before it stay set.
     */
    private void bindArticle() {
        try {
            titleView.setText(article.getTitle());
            configTitleView.setText(article.getTitle());
            // The server version is turned into the local device type before the device mark is
            // picked.
            int version = ArticleList.ArticleBean.CfgInfoBean.convertNetDeviceTypeToLocal(article.getCfg_info().getVersion());
            int deviceRes = ArticleList.ArticleBean.CfgInfoBean.getConfigDeviceMark(version);
            gameIconView.setImageResource(deviceRes);
            configNameView.setText(String.format("%s/%s",
                    BleDeviceUtils.getDeviceName(article.getCfg_info().getGamepad()),
                    article.getCfg_info().getModel_name()));
            int downNum = article.getCfg_info().getDownnum();
            downloadStatusView.setText(downNum > 0 ? String.format(getString(StringResourceIds._times_download), downNum) :
                    getString(StringResourceIds.no_download_current));
            infoView.setText(article.getCfg_info().getGame_name());

            ImageLoader.getInstance().loadImage(avatarView, avatarView, article.getAvatar());
            authorView.setText(article.getAuthor());
            if(article.isOfficial()) {
                officialNoticeView.setVisibility(View.VISIBLE);
            } else {
                officialNoticeView.setVisibility(View.GONE);
            }
            publishTimeView.setText(article.getUpdatetime_text());
            // Before the detail loads, the author id here is the list bean's. onDetailLoaded
            // rebinds it with the server's.
            prizeView.setArticle(String.valueOf(article.getId()), UserSession.getInstance().getUserId(),
                    String.valueOf(article.getAuthor_id()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The comment fragment is made once and reused on later calls. It is keyed by the detail's id
     * and author id.
     */
    private void showComments() {
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstance(
                    String.valueOf(detail.getId()), String.valueOf(detail.getAuthor_id()));
        }
        FragmentUtils.replace(getChildFragmentManager(), commentFragment, CommunityIdRes.container_comment);
    }

    /**
     * Download flow: fetch the file and the local list in the background, then check for a title
     * clash, then save directly or ask the user first.
     */
    @SuppressWarnings("unchecked")
    private void downloadConfig() {
        // There is no download link until the detail has loaded.
        if (detail == null) return;

        // 获取下载连接
        String configUrl = detail.getCfg_info().getUrl();
        cloudConfig = new CloudConfigBean();
        cloudConfig.url = configUrl;
        cloudConfig.title = detail.getCfg_info().getTitle();
        cloudConfig.version = detail.getCfg_info().convertVersionToCloudLocal();
        String pkgName = detail.getCfg_info().getPkgname();

        // 开始下载
        showLoading(getString(StringResourceIds.downloading), false);

        // Background step: download the file, load the package's existing list (an empty list if
        // there is none), parse the entity and give it the article title. The results go into
        // fields that the observer and saveConfig read.
        Observable.create((io.reactivex.ObservableOnSubscribe<CFGEntityList>) emitter -> {
            AppLog.logInfo("flydigitestdata 社区配置下载 pkgname："
                    + pkgName + " url：" + configUrl);
            File configFile = GameConfigRepository.downloadConfigFile(configUrl);
            cfgEntityList = GameConfigRepository.loadLocalConfig(pkgName);
            if (cfgEntityList == null) {
                cfgEntityList = new CFGEntityList();
            }

            cfgEntity = GameConfigRepository.loadEntityFile(configFile);
            cfgEntity.title = detail.getTitle();
            emitter.onNext(cfgEntityList);
        }).compose(NetSchedulers.transformer()).compose(bindToLifecycle()).compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new NetObserver<CFGEntityList>() {
                    @Override
                    public void onNext(CFGEntityList entityList) {
                        super.onNext(entityList);
                        // Clash checking starts with suffix index 1.
                        resolveNameConflict(cfgEntityList, cfgEntity, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ToastUtils.showToast(getString(StringResourceIds.config_save_failed));
                    }
                });
    }

    /**
     * Recursive. While the title clashes in the list for this config type, it drops parenthesised
     * text and appends "(n)" with n rising. Types 1, 2 and 3 check gamepadList, keydMosList and
     * v1List; any other type never clashes. Ending at index 1 means the original title was free,
     * so it saves at once. Otherwise the user confirms the new name.
     */
    private void resolveNameConflict(CFGEntityList cfgEntityList, CFGEntity cfgEntity, int nameIndex) {
        int configType = article.getCfg_info().convertVersionToCloudLocal();
        boolean hasSameName = false;
        switch (configType) {
            case 1:
                hasSameName = containsTitle(cfgEntity, cfgEntityList.gamepadList);
                break;
            case 2:
                hasSameName = containsTitle(cfgEntity, cfgEntityList.keydMosList);
                break;
            case 3:
                hasSameName = containsTitle(cfgEntity, cfgEntityList.v1List);
                break;
            default:
                break;
        }

        if (hasSameName) {
            // 重名
            cfgEntity.title = cfgEntity.title.replaceAll("(\\(([^\\[\\]]*?)*\\))", "");
            cfgEntity.title = String.format(Locale.US, "%s(%d)", cfgEntity.title, nameIndex);
            resolveNameConflict(cfgEntityList, cfgEntity, nameIndex + 1);
        } else {
            // 没有重名的
            if (nameIndex == 1) {
                saveConfig();
            } else {
                confirmOverwrite();
            }
        }
    }

    /**
     * Titles must match exactly, case included. A null or empty list never clashes.
     */
    private boolean containsTitle(CFGEntity entity, ArrayList<CFGEntity> list) {
        if (list != null && list.size() > 0) {
            for (CFGEntity existEntity : list) {
                if (TextUtils.equals(existEntity.title, entity.title)) {
                    return true;
                }
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    private void saveConfig() {
        dismissLoading();
        showLoading(getString(StringResourceIds.saving_config), false);

        Observable.create((io.reactivex.ObservableOnSubscribe<Object>) emitter -> {
            // The entity goes into the in-memory list under its type and title, and then the whole
            // list is written for the package.
            GameConfigRepository.putEntity(cfgEntityList, article.getCfg_info().convertVersionToCloudLocal(),
                    cfgEntity.title, cfgEntity, true);

            // 持久化
            GameConfigRepository.saveLocalConfig(cfgEntityList, article.getCfg_info().getPkgname());

            emitter.onNext(new Object());
        }).compose(NetSchedulers.transformer()).compose(RxUtils.applyIo2MainSchedulers()).compose(bindToLifecycle())
                .subscribe(new NetObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ToastUtils.showToast(getString(StringResourceIds.config_save_failed));
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The button is switched to start-game before the loading indicator
                        // closes.
                        onConfigSaved(article.getCfg_info().getPkgname());
                        dismissLoading();
                    }
                });
    }

    /**
     * Shown only when the title was renamed. The message names the new title, and confirming saves
     * under it.
     */
    private void confirmOverwrite() {
        dismissLoading();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringResourceIds.exist_smae_name));
        builder.setContent(String.format(getString(StringResourceIds.save_notice_), cfgEntity.title));
        builder.setPositiveText(getString(StringResourceIds.download));
        builder.setNegativeText(getString(StringResourceIds.cancel));
        builder.setCancelable(true);
        builder.setPositiveListener(dialog -> {
            dialog.dismiss();
            saveConfig();
        });

        builder.setNegativeListener(DialogFragment::dismiss);
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.show(getChildFragmentManager(), "confirm_dialog");
    }

    /**
     * Refreshes the main module provider. The button then becomes a start-game button for this
     * package.
     */
    private void onConfigSaved(String pkgName) {
        ToastUtils.showToast(getString(StringResourceIds.config_save_success));
        MainBaseProvider mainBaseProvider =
                (MainBaseProvider) ARouter.getInstance().build("/main/provider").navigation();
        mainBaseProvider.startGameScan();

        operateButton.setCompoundDrawables(null, null, null, null);
        operateButton.setText(StringResourceIds.start);
        operateButton.setTextColor(getResources().getColor(ColorRes.white));
        operateButton.setBackground(getResources().getDrawable(DrawableResources.bg_btn_start_game));
        operateButton.setOnClickListener(v -> {
            if (com.blankj.utilcode.util.AppUtils.isAppInstalled(pkgName)) {
                AppHelper.launchGame(activity, pkgName);
            } else {
                // 请先安装游戏
                ToastUtils.showToast(getString(StringResourceIds.game_not_install));
            }
        });
    }

}
