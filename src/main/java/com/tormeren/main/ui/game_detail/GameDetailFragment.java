/*
 * Shows one game's detail page and drives its download button. onViewCreated reads gameId, finds
 * the views, registers for EventBus and starts loadGameDetail through setupViews. The response
 * passes through GameDetailMapper, which merges in the local install and download record, and
 * bindDetail then stores it in detail and sets the button state. After that, DownloadTaskEvent
 * events matching detail.link and APKInstallEvent events update the TextProgressView. The button's
 * callbacks start or pause the download through FZGameDownloadHandler, or install or launch the
 * game.
 */
package com.tormeren.main.ui.game_detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.core.game.AppHelper;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.image.ImageLoader;

import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.util.SizeConvertUtils;
import com.tormeren.base.util.Utils;
import com.tormeren.base.widget.ExpandableTextView;
import com.tormeren.base.widget.TextProgressView;
import com.tormeren.base.widget.ratingbar.CBRatingBar;
import com.tormeren.data.DBManager;
import com.tormeren.data.FZGameDownloadHandler;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.GameDetailBean;
import com.tormeren.data.bean.PreviewBean;
import com.tormeren.data.event.APKInstallEvent;
import com.tormeren.data.event.DownloadTaskEvent;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.MainApiService;
import com.tormeren.main.MenuRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.game_detail.adapter.GameDetailPosterAdapter;
import com.tormeren.main.ui.image_preview.ImagePreviewActivity;
import com.tormeren.main.ui.search.SearchActivity;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏详情页
 */

public class GameDetailFragment extends BaseToolbarFragment {

    private SmartRefreshLayout refreshLayout;
    private ImageView icon;
    private TextView nameView;
    private CBRatingBar ratingBar;
    private TextView scoreView;
    private TextView sizeView;
    private RecyclerView posterList;
    private ExpandableTextView descriptionView;
    private RelativeLayout groupLayout;
    private TextView groupNumView;
    private TextView copyGroupButton;
    private LinearLayout prizeLayout;
    private TextView prizeNumView;
    private TextView getPrizeButton;
    /**
     * Null until the first successful load and replaced on each refresh. Event handlers and button
     * callbacks all read it.
     */
    private GameDetailBean detail;
    private GameDetailPosterAdapter posterAdapter;
    private TextProgressView progressView;
    private TextView noticeNameView;
    /**
     * Read from the fragment arguments in onViewCreated; an empty value closes the activity.
     */
    private String gameId;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_game_detail;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.main_game_detail, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onViewCreated.
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadTaskEvent event) {
        // Events for every download arrive here. Matching the task's URL against detail.link
        // limits handling to this game's download. Before the first load, detail is null and all
        // events are ignored.
        if (detail != null && TextUtils.equals(event.mDownloadTask.getDownloadUrl(), detail.link)) {
            DownloadTask task = event.mDownloadTask;
            // Each listed status code goes to one button update; any other code is ignored.
            switch (event.mStatus) {
                case 4:
                    showDownloadStarted();
                    break;
                case 6:
                    // A stopped download shows its progress, to be continued.
                    showProgress();
                    break;
                case 7:
                    showDownloadFailed();
                    break;
                case 8:
                    onDownloadFinished(task);
                    break;
                case 9:
                    updateDownloadProgress(task);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the button state from detail.getCurrentState(). It needs detail to be set, which
     * bindDetail does before calling it. States other than 1, 2 and 3 leave the button as it was,
     * which starts as state 1 from onViewCreated.
     */
    private void refreshActionState() {
        int currentState = detail.getCurrentState();
        GameBean game = detail.convertGameBean();
        switch (currentState) {
            case 3:
                showDownloaded(game);
                break;
            case 2:
                updateInstallState(game);
                break;
            case 1:
                // A record in state 1 whose progress is exactly 100 is shown as downloaded rather
                // than as partial progress.
                if (game.progress == 100) {
                    showDownloaded(game);
                } else {
                    showProgress();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 游戏信息
     */
    private void loadGameDetail() {
        // Runs the detail request through the shared response and scheduler transformers, then
        // through GameDetailMapper, before the callback gets it. Pull-to-refresh reuses this
        // method, so each call replaces detail.
        NetClient.getInstance().getRetrofit().create(MainApiService.class)
                .getGameDetail(gameId)
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .map(GameDetailMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<GameDetailBean>>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<GameDetailBean> response) {
                        // A successful response without data means the game does not exist. The
                        // page shows a toast and closes the host activity.
                        GameDetailBean data = response.data;
                        if (data != null) {
                            bindDetail(data);
                        } else {
                            ToastUtils.showToast(getString(StringIds.main_game_not_found));
                            getActivity().finish();
                        }

                    }

                    @Override
                    public void onLoading(boolean success) {
                        // The refresh spinner is stopped only when onLoading reports false.
                        if (!success) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 绑定游戏信息
     */
    private void bindDetail(GameDetailBean data) {
        // detail is set first because refreshActionState, called at the end, and the event
        // handlers all read it.
        detail = data;
        ImageLoader.getInstance().loadImage(asFragment(), icon, data.thumb);
        nameView.setText(data.title);
        ratingBar.setStar(data.star);
        scoreView.setText(String.valueOf(data.star));
        sizeView.setText(data.size);
        posterAdapter.setNewData(data.images);
        descriptionView.setText(data.description);
        // The group and gift rows are only ever made visible here, and only when the response
        // carries those values.
        if (!StringUtils.isEmpty(data.qq)) {
            groupLayout.setVisibility(View.VISIBLE);
            groupNumView.setText(data.qq);
        }
        if (data.gift != null) {
            prizeLayout.setVisibility(View.VISIBLE);
            prizeNumView.setText(data.gift.gift);
        }
        noticeNameView.setText(data.notice);
        // Runs last, so the button reflects the install and download state that GameDetailMapper
        // merged in.
        refreshActionState();
    }

    /**
     * 开始游戏下载
     */
    private void startDownload() {
        // Does nothing before the detail has loaded. Otherwise it starts the download by link and
        // package name, then records the converted GameBean through the same handler.
        if (detail == null) return;
        GameBean convertedBean = detail.convertGameBean();
        FZGameDownloadHandler.getInstance().start(detail.link, detail.pkgname);
        FZGameDownloadHandler.getInstance().addGameDownloadInfoToDB(convertedBean);
    }


    /**
     * Shows the finished state at once. An ObjectBox transaction then runs off the calling thread:
     * it finds the stored GameBean by package name, sets its progress to 100 and its local path to
     * the task's path, and saves it. Install is offered only when a record exists and was not
     * already at 100, so a repeated finish event for the same record does not prompt twice.
     */
    private void onDownloadFinished(DownloadTask task) {
        progressView.setState(5, 1);
        final BoxStore boxStore = DBManager.getInstance().getBoxStore();
        // The package name is captured now, so the query uses the game that was current when the
        // download finished.
        final String pkgname = detail.pkgname;
        // No completion callback is passed, so the outcome of the transaction is not reported back
        // here.
        boxStore.runInTxAsync(() -> {
            io.objectbox.Box<GameBean> box = boxStore.boxFor(GameBean.class);
            QueryBuilder<GameBean> builder = box.query();
            builder.equal(GameBean_.packageName, pkgname);
            GameBean bean = builder.build().findFirst();
            if (bean != null && bean.progress != 100) {
                bean.progress = 100;
                bean.localPath = task.getDownloadPath();
                // This is kept on detail too, so installDownloadedApk uses the new path without
                // reloading.
                final String path = bean.localPath;
                box.put(bean);
                // The transaction runs on a background thread, so updating detail and starting
                // install are posted to the view's UI thread.
                progressView.post(() -> {
                    detail.localPath = path;
                    installDownloadedApk();
                });
            }
        }, null);
    }

    private void showDownloadStarted() {
        progressView.setState(4, 0);
    }

    private void showDownloadFailed() {
        progressView.setState(1, 1);
    }

    /**
     * 暂停下载
     */
    private void pauseDownload() {
        if(detail == null) return;
        FZGameDownloadHandler.getInstance().stop(detail.link);
    }

    /**
     * Must run after every view is found in onViewCreated. It ends by starting the first load,
     * once all listeners are in place.
     */
    private void setupViews() {
        posterAdapter = new GameDetailPosterAdapter();
        // The poster strip scrolls horizontally only, so vertical drags are left to the page
        // around it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(asContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        posterList.setLayoutManager(layoutManager);
        posterList.setHasFixedSize(false);
        posterList.setNestedScrollingEnabled(false);
        posterList.setAdapter(posterAdapter);
        // On tap, every poster URL is wrapped in a PreviewBean and the preview opens at the tapped
        // index. Tapping the third of five posters opens index 2 with all five available.
        posterAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> data = adapter.getData();
            ArrayList<PreviewBean> previewBeans = new ArrayList<>();
            for (String url : data) {
                PreviewBean bean = new PreviewBean();
                bean.url = url;
                previewBeans.add(bean);
            }
            ImagePreviewActivity.start(previewBeans, position);
        });
        copyGroupButton.setOnClickListener(v -> {
            // The success toast shows only when the copy reports true.
            if (Utils.copyToClipboard(asContext(), groupNumView.getText().toString())) {
                ToastUtils.showToast(getString(StringIds.copy_success));
            }
        });
        getPrizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Pull-to-refresh reruns the same load; bindDetail then overwrites detail and the button
        // state.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refresh -> loadGameDetail());
        progressView.setOnOperateListener(new TextProgressView.OperateListener() {
            @Override
            public void onLaunch() {
                launchGame();
            }

            @Override
            public void onOpenFolder() {
                // The open-folder action installs the APK found at detail.localPath.
                installDownloadedApk();
            }

            @Override
            public void onDownload() {
                startDownload();
            }

            @Override
            public void pause() {
                pauseDownload();
            }
        });
        loadGameDetail();
    }

    @SuppressLint("CheckResult")
    private void installDownloadedApk() {
        if (detail == null) return;
        // localPath comes from GameDetailMapper, showDownloaded or onDownloadFinished.
        AppUtils.installApp(detail.localPath);
    }

    private void launchGame() {
        if (detail == null) return;
        // Does nothing before the detail loads; otherwise it launches the game by package name.
        AppHelper.launchGame(getActivity(), detail.pkgname);
    }

    /**
     * 更新进度百分比
     */
    private void updateDownloadProgress(DownloadTask task) {
        // The percent is current progress times 100 over file size, passed through
        // SizeConvertUtils.formatFloatWith1. For example, 30 of 120 gives 25, and the button then
        // gets 0.25.
        detail.progress = SizeConvertUtils
                .formatFloatWith1(task.getCurrentProgress() * 100f / task.getDownloadEntity().getFileSize());
        progressView.setState(4, detail.progress / 100);
    }

    /**
     * 更新游戏安装状态
     */
    private void updateInstallState(GameBean game) {
        // An available update takes priority over the installed state. A null game falls through
        // to the installed check alone. If neither applies, the button keeps its current state.
        if (game != null) {
            if (game.updateAble) {
                progressView.setState(2, 1f);
            } else if (AppUtils.isAppInstalled(detail.pkgname)) {
                progressView.setState(3, 1f);
            }
        } else if (AppUtils.isAppInstalled(detail.pkgname)) {
            progressView.setState(3, 1f);
        }
    }

    /**
     * 显示进度
     */
    private void showProgress() {
        // progress is a float, so 45 becomes 0.45.
        progressView.setState(6, detail.progress / 100);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(APKInstallEvent event) {
        // Ignored until the detail has loaded. An install sets state 3, the same as the installed
        // case in updateInstallState. Anything else returns the button to state 1, the initial
        // state from onViewCreated.
        if (detail == null) return;
        if (event.install) {
            progressView.setState(3, 1);
        } else {
            progressView.setState(1, 1);
        }
    }

    /**
     * Called by refreshActionState for state 3 or a completed state 1. State 5 is the same one
     * onDownloadFinished shows.
     */
    private void showDownloaded(GameBean bean) {
        // The path is kept so installDownloadedApk works without a reload.
        detail.localPath = bean.localPath;
        progressView.setState(5, 1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        if (getArguments() != null) {
            // The key "gameId" matches the one newInstance writes.
            gameId = getArguments().getString("gameId");
        }
        if (StringUtils.isEmpty(gameId)) {
            // finish() does not return early, so the method returns here to skip setup with the
            // empty id.
            activity.finish();
            return;
        }
        initToolbar(view);
        titleView.setText(StringIds.game_detail);
        refreshLayout = (SmartRefreshLayout) findView(ViewIds.smart_refresh_layout);
        icon = (ImageView) findView(ViewIds.iv_icon);
        nameView = (TextView) findView(ViewIds.tv_name);
        ratingBar = (CBRatingBar) findView(ViewIds.cb_score);
        scoreView = (TextView) findView(ViewIds.tv_score);
        sizeView = (TextView) findView(ViewIds.tv_size);
        posterList = (RecyclerView) findView(ViewIds.rv_game_poster);
        posterList.setNestedScrollingEnabled(false);
        descriptionView = (ExpandableTextView) findView(ViewIds.expandable_text_view);
        groupLayout = (RelativeLayout) findView(ViewIds.rl_group);
        TextView groupNameView = (TextView) findView(ViewIds.tv_group_name);
        groupNumView = (TextView) findView(ViewIds.tv_group_num);
        copyGroupButton = (TextView) findView(ViewIds.tv_copy_group_num);
        prizeLayout = (LinearLayout) findView(ViewIds.ll_prize);
        TextView prizeNameView = (TextView) findView(ViewIds.tv_prize_name);
        prizeNumView = (TextView) findView(ViewIds.tv_prize_num);
        getPrizeButton = (TextView) findView(ViewIds.tv_get_prize);
        LinearLayout noticeLayout = (LinearLayout) findView(ViewIds.ll_notice);
        noticeNameView = (TextView) findView(ViewIds.tv_notice_name);
        TextView noticeView = (TextView) findView(ViewIds.tv_notice);
        progressView = (TextProgressView) findView(ViewIds.text_progress_view);
        // The starting button state shown until the detail loads and refreshActionState runs.
        progressView.setState(1, 1);
        // Registration happens before the load starts, and it is undone in onDestroy.
        registerEventBus();
        setupViews();

    }

    public static GameDetailFragment newInstance(String gameId) {
        GameDetailFragment instance = new GameDetailFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable; onViewCreated reads it back with getString, which works
        // because the value is a String.
        bundle.putSerializable("gameId", gameId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home goes back through dispatchBackPress, and the search item opens SearchActivity.
            // Every item returns true as handled.
            dispatchBackPress();
        }
        if (itemId == ViewIds.menu_search) {
            SearchActivity.start(asContext());
        }
        return true;
    }
}
