/*
 * Lets the user pick an installed game from a horizontal list and then view, upload, download,
 * rename, delete or share that game's local and cloud configs, in two sections where only one is
 * expanded at a time. It acts as the view for ConfigSyncPresenterImpl: the fragment calls
 * presenter methods, and the presenter answers through the show and notify methods below, each
 * handing over an Observable that is subscribed here and bound to the fragment lifecycle. Startup
 * runs storage permission, then the local game list, then the first game's local and cloud
 * configs. Batch uploads and downloads are queued as adapter positions, and one entry is taken per
 * presenter call; each result callback takes the next entry until the queue is empty. In share
 * mode, a chosen or freshly uploaded config is sent back to the host activity as its result, and
 * the activity finishes.
 */
package com.tormeren.main.ui.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.ConfigShareResult;
import com.tormeren.data.bean.ConfigUploadBean;
import com.tormeren.data.bean.EntitySimpleConfig;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.sync.config.ConfigSyncPresenterImpl;
import com.tormeren.main.ui.sync.config.ConfigSyncView;
import com.tormeren.main.view.EditTextDialog;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 同步配置Fragment
 */
public class SyncConfigFragment extends BaseToolbarFragment implements ConfigSyncView {

    /**
     * Read from the "sync_config_share" argument; it is passed to both config adapters, hides the
     * edit buttons, and sends uploads to sharing instead of the batch upload.
     */
    private boolean shareMode;

    /**
     * 游戏列表相关视图
     */
    private RecyclerView gameRecycler;
    private LinearLayout cloudEditLayout;
    private TextView cloudDownloadView;
    private TextView cloudRemoveView;
    private LinearLayout localEditLayout;
    private TextView localUploadView;
    private TextView localRemoveView;

    private LinearLayout cloudConfigLayout;
    private LinearLayout cloudConfigDetailLayout;
    private TextView cloudEditView;
    private RecyclerView cloudConfigList;
    private LinearLayout localConfigLayout;
    private LinearLayout localConfigDetailLayout;
    private TextView localEditView;
    private RecyclerView localConfigList;

    private LocalGameConfigSmallAdapter localGameAdapter;
    /**
     * Adapter position of the highlighted game, or -1 before any game has been picked by click.
     */
    private int selectedGamePosition = -1;
    private LocalGameConfigAdapter localConfigAdapter;
    private CloudGameConfigAdapter cloudConfigAdapter;

    private boolean cloudEditMode = false;
    private boolean localEditMode = false;

    /**
     * Adapter positions, not config ids, of items checked in the local list; they are filled only
     * by the adapter's onItemChecked callback.
     */
    private HashSet<Integer> selectedLocalIds = new HashSet<>();
    private HashSet<Integer> selectedCloudIds = new HashSet<>();

    private ConfigSyncPresenterImpl presenter;

    /**
     * Set from the most recent list result; the collapsed headers check these flags to decide
     * whether to expand a section or show a toast.
     */
    private boolean hasLocalConfigs = false;
    private boolean hasCloudConfigs = false;
    /**
     * Package of the game whose configs are shown; every presenter call for configs and the
     * community result use it, so it must be set before those calls.
     */
    private String currentPackageName = "";

    /**
     * Queues of adapter positions that are still to be downloaded or uploaded; entries are removed
     * from the front, one per presenter call.
     */
    private List<Integer> pendingCloudIds = new ArrayList<>();
    private List<Integer> pendingLocalIds = new ArrayList<>();
    /**
     * Results of finished single uploads, collected until the local queue runs dry and then sent
     * together in one batch request.
     */
    private List<ConfigUploadBean> pendingUploads = new ArrayList<>();

    private RxPermissions permissionHelper;

    /**
     * Layout for the toolbar base fragment to inflate.
     */
    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_sync_config;
    }

    /**
     * The toolbar home button goes through the base class back handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        // Returns true for every item, so no menu item is passed on to other handlers.
        return true;
    }

    /**
     * 获取存储权限
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // The loading indicator stays up through the permission prompt; on grant, showLocalGames
        // dismisses it after the game list arrives.
        showLoading(getString(StringIds.loading));
        // The Disposable is discarded, which is why CheckResult is suppressed; the callback runs
        // once with the user's answer.
        permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                presenter.loadLocalGames();
            } else {
                dismissLoading();
                ToastUtils.show(getString(StringIds.storage_permission_denied_go_to_open));
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments shareMode keeps its default of false; newInstance stores the flag
        // under the same key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareMode = bundle.getBoolean("sync_config_share");
        }

        // Must be created before requestStoragePermission and loadGameConfigs, which both use it.
        permissionHelper = new RxPermissions(getActivity());
        initToolbar(view);
        titleView.setText(StringIds.config_cloud_sync);
        // The presenter keeps this fragment as its view, so every show and notify callback below
        // comes back here.
        presenter = new ConfigSyncPresenterImpl(this);

        gameRecycler = (RecyclerView) findView(ViewIds.rv_content);
        cloudEditLayout = (LinearLayout) findView(ViewIds.ll_edit_cloud);
        cloudDownloadView = (TextView) findView(ViewIds.tv_cloud_down);
        cloudRemoveView = (TextView) findView(ViewIds.tv_cloud_remove);
        localEditLayout = (LinearLayout) findView(ViewIds.ll_edit_local);
        localUploadView = (TextView) findView(ViewIds.tv_local_upload);
        localRemoveView = (TextView) findView(ViewIds.tv_local_remove);
        cloudConfigLayout = (LinearLayout) findView(ViewIds.ll_cloud_config);
        cloudConfigDetailLayout = (LinearLayout) findView(ViewIds.ll_cloud_config_detail);
        cloudEditView = (TextView) findView(ViewIds.tv_cloud_edit);
        cloudConfigList = (RecyclerView) findView(ViewIds.rv_cloud_config);
        localConfigLayout = (LinearLayout) findView(ViewIds.ll_local_config);
        localConfigDetailLayout = (LinearLayout) findView(ViewIds.ll_local_config_detail);
        localEditView = (TextView) findView(ViewIds.tv_local_edit);
        localConfigList = (RecyclerView) findView(ViewIds.rv_local_config);

        // Horizontal strip of games; the first game is loaded automatically once the list arrives.
        gameRecycler.setLayoutManager(new LinearLayoutManager(asContext(), RecyclerView.HORIZONTAL, false));
        gameRecycler.setHasFixedSize(true);
        localGameAdapter = new LocalGameConfigSmallAdapter();
        gameRecycler.setAdapter(localGameAdapter);
        // A tap on the already highlighted game does nothing; otherwise the old item is unflagged
        // and redrawn, the new one is flagged, and its configs are reloaded.
        localGameAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (position == selectedGamePosition) return;
            LocalGameBean bean = (LocalGameBean) adapter.getData().get(position);
            // -1 means nothing is highlighted yet, so there is no previous item to clear.
            if (selectedGamePosition != -1) {
                ((LocalGameBean) adapter.getData().get(selectedGamePosition)).selected = false;
                adapter.notifyItemChanged(selectedGamePosition);
            }
            bean.selected = true;
            adapter.notifyItemChanged(position);
            selectedGamePosition = position;
            loadGameConfigs(bean.packageName);
        });

        // The first argument is passed as false for the local list; the second carries share mode
        // into the adapter.
        localConfigAdapter = new LocalGameConfigAdapter(false, shareMode);
        localConfigList.setLayoutManager(new LinearLayoutManager(asContext()));
        localConfigList.addItemDecoration(new DividerItemDecoration(asContext(), RecyclerView.VERTICAL));
        localConfigList.setHasFixedSize(true);
        localConfigList.setAdapter(localConfigAdapter);
        // The row's child views are told apart by view id; each id check is independent, so one
        // view id triggers one action.
        localConfigAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            EntitySimpleConfig config = (EntitySimpleConfig) adapter.getData().get(position);
            int id = view1.getId();
            if (id == ViewIds.iv_rename) {
                //重命名
                showRenameDialog(position, config);
            }
            // A single upload reuses the batch path with a queue of one position; clearing
            // pendingUploads keeps results from an earlier batch out of this one.
            if (id == ViewIds.iv_upload_download) {
                //上传
                pendingUploads.clear();
                pendingLocalIds.clear();
                pendingLocalIds.add(position);
                uploadLocalConfigs();
            }
            if (id == ViewIds.iv_delete) {
                //单个删除
                showDeleteDialog(false, new Integer[]{position});
            }
        });
        // Checkbox changes keep selectedLocalIds in step with the adapter; positions are boxed, so
        // remove drops the matching Integer and not an index.
        localConfigAdapter.setListener(new LocalGameConfigAdapter.LocalGameItemListener() {
            @Override
            public void onItemChecked(int position, boolean checked) {
                if (checked) {
                    selectedLocalIds.add(position);
                } else {
                    selectedLocalIds.remove(position);
                }
            }

            @Override
            public void onItemClick(int position) {
                presenter.uploadSimpleConfig(position);
            }
        });

        cloudConfigAdapter = new CloudGameConfigAdapter(shareMode);
        cloudConfigList.setLayoutManager(new LinearLayoutManager(asContext()));
        cloudConfigList.addItemDecoration(new DividerItemDecoration(asContext(), RecyclerView.VERTICAL));
        cloudConfigList.setHasFixedSize(true);
        cloudConfigList.setAdapter(cloudConfigAdapter);
        // Download and delete for a single cloud row reuse the batch paths with one position.
        cloudConfigAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            int idv = view12.getId();
            if (idv == ViewIds.iv_upload_download) {
                //下载
                pendingCloudIds.clear();
                pendingCloudIds.add(position);
                downloadCloudConfigs();
            }
            if (idv == ViewIds.iv_delete) {
                //单个删除
                showDeleteDialog(true, new Integer[]{position});
            }
        });

        // Checkbox changes keep selectedCloudIds in step with the adapter, keyed by position.
        cloudConfigAdapter.setListener(new CloudGameConfigAdapter.CloudGameItemListener() {
            @Override
            public void onItemChecked(int position, boolean checked) {
                if (checked) {
                    selectedCloudIds.add(position);
                } else {
                    selectedCloudIds.remove(position);
                }
            }

            @Override
            public void onItemClick(int position) {
                CloudConfigBean bean = cloudConfigAdapter.getData().get(position);
                sendToCommunity(String.valueOf(bean.id), bean.title, bean.version);
            }
        });

        bindClickListeners();

        // Starts the startup chain; the game list, and then the first game's configs, load only
        // after storage access is granted.
        requestStoragePermission();
    }

    /**
     * Wires the section headers, the edit toggles and the batch buttons; all of them act on the
     * current game's lists.
     */
    private void bindClickListeners() {
        // Accordion behaviour: expanding cloud collapses the local details and shows the local
        // header in their place; the local header does the reverse.
        cloudConfigLayout.setOnClickListener(v -> {
            if (hasCloudConfigs) {
                cloudConfigDetailLayout.setVisibility(View.VISIBLE);
                localConfigLayout.setVisibility(View.VISIBLE);
                localConfigDetailLayout.setVisibility(View.GONE);
                cloudConfigLayout.setVisibility(View.GONE);
            } else {
                ToastUtils.show(getString(StringIds.no_cloud_config));
            }
        });
        localConfigLayout.setOnClickListener(v -> {
            if (hasLocalConfigs) {
                localConfigLayout.setVisibility(View.GONE);
                cloudConfigDetailLayout.setVisibility(View.GONE);
                localConfigDetailLayout.setVisibility(View.VISIBLE);
                cloudConfigLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(getString(StringIds.no_local_config));
            }
        });
        // Each tap flips edit mode; entering it shows the batch bar and asks the presenter to mark
        // all cloud items selected; leaving it unmarks them and drops every stored position.
        cloudEditView.setOnClickListener(v -> {
            cloudEditMode = !cloudEditMode;
            if (cloudEditMode) {
                cloudEditLayout.setVisibility(View.VISIBLE);
                cloudEditView.setText(StringIds.cancel);
                presenter.setAllCloudSelected(true);
            } else {
                cloudEditLayout.setVisibility(View.GONE);
                cloudEditView.setText(StringIds.edit);
                presenter.setAllCloudSelected(false);
                selectedCloudIds.clear();
            }
        });
        localEditView.setOnClickListener(v -> {
            localEditMode = !localEditMode;
            if (localEditMode) {
                localEditLayout.setVisibility(View.VISIBLE);
                localEditView.setText(StringIds.cancel);
                presenter.setAllSimpleSelected(true);
            } else {
                localEditLayout.setVisibility(View.GONE);
                localEditView.setText(StringIds.edit);
                presenter.setAllSimpleSelected(false);
                selectedLocalIds.clear();
            }
        });

        // Each batch button works only on the current selection; with none selected it shows a
        // prompt and changes nothing.
        cloudDownloadView.setOnClickListener(v -> {
            if (selectedCloudIds.size() > 0) {
                pendingCloudIds.clear();
                // Positions are copied in HashSet iteration order, and that order sets the order
                // of the downloads.
                pendingCloudIds.addAll(selectedCloudIds);
                downloadCloudConfigs();
            } else {
                ToastUtils.show(getString(StringIds.please_choose_config));
            }
        });
        cloudRemoveView.setOnClickListener(v -> {
            if (selectedCloudIds.size() > 0) {
                // The selection is copied into a fixed array because the dialog's confirm listener
                // runs later, after the set may have changed.
                Integer[] ids = new Integer[selectedCloudIds.size()];
                selectedCloudIds.toArray(ids);
                showDeleteDialog(true, ids);
            } else {
                ToastUtils.show(getString(StringIds.please_choose_config));
            }
        });
        localUploadView.setOnClickListener(v -> {
            if (selectedLocalIds.size() > 0) {
                // Each batch upload starts with empty result and queue lists, so leftovers from an
                // aborted batch are not included.
                pendingUploads.clear();
                pendingLocalIds.clear();
                pendingLocalIds.addAll(selectedLocalIds);
                uploadLocalConfigs();
            } else {
                ToastUtils.show(getString(StringIds.please_choose_config));
            }
        });
        localRemoveView.setOnClickListener(v -> {
            if (selectedLocalIds.size() > 0) {
                showDeleteDialog(false, selectedLocalIds.toArray(new Integer[selectedLocalIds.size()]));
            } else {
                ToastUtils.show(getString(StringIds.please_choose_config));
            }
        });
    }

    /**
     * Asks the presenter which queued cloud positions clash with local configs, and shows either a
     * clash list or a plain confirm; both dialogs start the queue the same way, and
     * showDownloadedConfigs continues it.
     */
    private void downloadCloudConfigs() {
        List<CloudConfigBean> configs = presenter.matchSimpleConfigs(pendingCloudIds);
        if (configs.size() > 0) {
            // With no FragmentManager no dialog is shown, and the queue keeps its entries until
            // the next batch clears it.
            if (getFragmentManager() != null) {
                ArrayList<String> sameNameConfigs = new ArrayList<>();
                int index = 1;
                for (CloudConfigBean conf : configs) {
                    // Numbers the clashing titles from 1; for clashes "A" and "B" the list becomes
                    // notice, "1.A", "2.B".
                    sameNameConfigs.add(index++ + "." + conf.title);
                }
                sameNameConfigs.add(0, getString(StringIds.cloud_local_name_confilct_notice));
                //拼接配置名
                StringBuilder builder = new StringBuilder();
                for (String name : sameNameConfigs) {
                    builder.append(name);
                    builder.append("\n");
                }
                // Drops the trailing newline added after the last line, so the example content
                // becomes "notice\n1.A\n2.B".
                String nameNotice = builder.substring(0, builder.length() - 1);

                ConfirmDialog.Builder confirmBuilder = new ConfirmDialog.Builder();
                confirmBuilder.setTitle(getString(StringIds.local_config_confilct));
                confirmBuilder.setContent(nameNotice);
                confirmBuilder.setNegativeText(getString(StringIds.cancel));
                confirmBuilder.setNegativeListener(DialogFragment::dismiss);
                confirmBuilder.setPositiveText(getString(StringIds.download));
                confirmBuilder.setPositiveListener(dialog1 -> {
                    dialog1.dismiss();
                    showLoading(getString(StringIds.loading));
                    // Only the first queued position is downloaded here; the rest are taken one by
                    // one in showDownloadedConfigs.
                    Integer downId = pendingCloudIds.remove(0);
                    presenter.downloadCloudConfig(currentPackageName, downId);
                });
                confirmBuilder.build().show(getFragmentManager(), "download");
            }
        } else {
            if (getFragmentManager() != null) {
                ConfirmDialog.Builder builder1 = new ConfirmDialog.Builder();
                builder1.setTitle(getString(StringIds.download_cloud_config));
                builder1.setContent(getString(StringIds.if_download_cloud_config));
                builder1.setNegativeText(getString(StringIds.cancel));
                builder1.setNegativeListener(DialogFragment::dismiss);
                builder1.setPositiveText(getString(StringIds.download));
                // Same start as the clash dialog, used when no queued config matches a local one.
                builder1.setPositiveListener(dialog -> {
                    showLoading(getString(StringIds.loading));
                    dialog.dismiss();
                    Integer downId = pendingCloudIds.remove(0);
                    presenter.downloadCloudConfig(currentPackageName, downId);
                });
                builder1.build().show(getFragmentManager(), "download");
            }
        }
    }

    /**
     * Same pattern as downloadCloudConfigs, in the other direction: cloud configs sharing names
     * with queued local positions are listed before the upload starts.
     */
    private void uploadLocalConfigs() {
        List<CloudConfigBean> configs = presenter.matchCloudConfigs(pendingLocalIds);
        if (configs.size() > 0) {
            if (getFragmentManager() != null) {
                ArrayList<String> sameNameConfigs = new ArrayList<>();
                int index = 1;
                for (CloudConfigBean conf : configs) {
                    // Same numbering as the download list: "1.title", "2.title", with the notice
                    // inserted on top and the last newline cut.
                    sameNameConfigs.add(index++ + "." + conf.title);
                }
                sameNameConfigs.add(0, getString(StringIds.upload_conficg_notice));
                //拼接配置名
                StringBuilder builder = new StringBuilder();
                for (String name : sameNameConfigs) {
                    builder.append(name);
                    builder.append("\n");
                }
                String nameNotice = builder.substring(0, builder.length() - 1);

                ConfirmDialog.Builder confirmBuilder = new ConfirmDialog.Builder();
                confirmBuilder.setTitle(getString(StringIds.cloud_exist_same_name));
                confirmBuilder.setContent(nameNotice);
                confirmBuilder.setPositiveText(getString(StringIds.confirm));
                confirmBuilder.setPositiveListener(dialog -> {
                    dialog.dismiss();
                    showLoading(getString(StringIds.uploading));
                    // The upload chain starts with the first queued position; notifyUploadResult
                    // takes each following one.
                    Integer uploadId = pendingLocalIds.remove(0);
                    presenter.uploadSimpleConfig(uploadId);
                });
                confirmBuilder.setNegativeText(getString(StringIds.cancel));
                confirmBuilder.setNegativeListener(DialogFragment::dismiss);
                confirmBuilder.build().show(getFragmentManager(), "upload");
            }
        } else {
            if (getFragmentManager() != null) {
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                builder.setTitle(getString(StringIds.upload_game_config));
                builder.setContent(getString(StringIds.upload_config_confirm));
                builder.setPositiveText(getString(StringIds.confirm));
                builder.setPositiveListener(dialog -> {
                    dialog.dismiss();
                    // Dequeues before showing loading, unlike the clash branch; the outcome is the
                    // same.
                    Integer uploadId = pendingLocalIds.remove(0);
                    showLoading(getString(StringIds.uploading));
                    presenter.uploadSimpleConfig(uploadId);
                });
                builder.setNegativeText(getString(StringIds.cancel));
                builder.setNegativeListener(DialogFragment::dismiss);
                builder.build().show(getFragmentManager(), "upload");
            }
        }
    }

    /**
     * Called after each single download; it either starts the next queued download or, when the
     * queue is empty, hides loading and reloads the local list so the new configs appear.
     */
    @Override
    public void showDownloadedConfigs(Observable<List<EntitySimpleConfig>> adapt) {
        adapt.compose(bindToLifecycle()).subscribe(new NetObserver<List<EntitySimpleConfig>>() {
            @Override
            public void onNext(List<EntitySimpleConfig> data) {
                //下载完成刷新配置列表
                if (pendingCloudIds != null && pendingCloudIds.size() > 0) {
                    Integer downId = pendingCloudIds.remove(0);
                    presenter.downloadCloudConfig(currentPackageName, downId);
                } else {
                    dismissLoading();
                    presenter.loadSimpleConfigs(currentPackageName);
                }
                // Local edit mode is exited because the list is about to be replaced, and checked
                // positions would no longer match its rows.
                if (localEditMode) {
                    localEditLayout.setVisibility(View.GONE);
                    localEditView.setText(StringIds.edit);
                    presenter.setAllSimpleSelected(false);
                    selectedLocalIds.clear();
                    localEditMode = !localEditMode;
                }
            }

            @Override
            public void onError(Throwable tr) {
                // Any error stops the chain; positions still queued are left unprocessed.
                dismissLoading();
                ToastUtils.showError(getString(StringIds.config_error_retry));
            }
        });
    }

    /**
     * The only place that sets the share flag; onViewCreated reads it back under the same key.
     */
    public static SyncConfigFragment newInstance(boolean shareMode) {
        SyncConfigFragment fragment = new SyncConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("sync_config_share", shareMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取选中游戏的云端和本地配置
     */
    @SuppressLint("CheckResult")
    private void loadGameConfigs(String packageName) {
        // Resets both sections to collapsed, exits both edit modes and clears selections before
        // loading, so state from the previous game does not carry over.
        showLoading(getString(StringIds.loading));
        currentPackageName = packageName;
        localConfigLayout.setVisibility(View.VISIBLE);
        cloudConfigLayout.setVisibility(View.VISIBLE);
        cloudConfigDetailLayout.setVisibility(View.GONE);
        localConfigDetailLayout.setVisibility(View.GONE);
        localEditLayout.setVisibility(View.GONE);
        localEditView.setVisibility(View.VISIBLE);
        localEditView.setText(StringIds.edit);
        cloudEditLayout.setVisibility(View.GONE);
        cloudEditMode = false;
        localEditMode = false;
        selectedCloudIds.clear();
        selectedLocalIds.clear();
        cloudEditView.setVisibility(View.VISIBLE);
        cloudEditView.setText(StringIds.edit);
        // Share mode offers no batch editing, so both edit toggles are hidden after the resets
        // above made them visible.
        if (shareMode) {
            //游戏社区分享配置，不显示编辑按钮
            cloudEditView.setVisibility(View.GONE);
            localEditView.setVisibility(View.GONE);
        }

        // Local configs need storage access and are read only after permission; the cloud fetch
        // below starts right away, whatever the answer.
        permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                presenter.loadSimpleConfigs(packageName);
            } else {
                dismissLoading();
                ToastUtils.show(getString(StringIds.storage_permission_denied_go_to_open));
            }
        });
        // Its onLoading(false) in showFetchedCloudConfigs is what hides the loading indicator
        // shown at the top.
        presenter.fetchCloudConfigs(packageName);
    }

    /**
     * Result of sending all collected uploads at once; on success the cloud list is fetched again
     * to show the new entries.
     */
    @Override
    public void showBatchUploadResult(Observable<BaseResponse> adapt) {
        adapt.compose(bindToLifecycle()).subscribe(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(String message, int errorCode) {
                ToastUtils.showError(getString(StringIds.upload_failed_re_upload));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show(getString(StringIds.upload_success));
                presenter.fetchCloudConfigs(currentPackageName);
            }
        });
    }

    /**
     * Called per single upload. On failure the chain stops with a toast. In share mode the
     * uploaded config is shared instead of queued. Otherwise the result is collected, and the next
     * position is uploaded or, once the queue is empty, everything collected is sent in one batch.
     */
    @Override
    public void notifyUploadResult(ConfigUploadBean bean, boolean success) {
        if (success) {
            if (shareMode) {
                presenter.shareUploadedConfig(currentPackageName, bean);
            } else {
                // Example: queue [1, 3] after the dialog took 1; this call collects 1's result and
                // uploads 3; the next call collects 3's result, finds the queue empty and sends
                // both.
                pendingUploads.add(bean);
                if (pendingLocalIds.size() > 0) {
                    Integer uploadId = pendingLocalIds.remove(0);
                    presenter.uploadSimpleConfig(uploadId);
                } else {
                    dismissLoading();
                    presenter.batchUploadConfigs(pendingUploads, currentPackageName);
                }
                // Cloud edit mode is exited since the cloud list will change after the batch
                // upload.
                if (cloudEditMode) {
                    cloudEditLayout.setVisibility(View.GONE);
                    cloudEditView.setText(StringIds.edit);
                    presenter.setAllCloudSelected(false);
                    selectedCloudIds.clear();
                    cloudEditMode = !cloudEditMode;
                }
            }
        } else {
            dismissLoading();
            ToastUtils.showError(getString(StringIds.upload_failed_re_upload));
        }
    }

    /**
     * The share request returns a new id; on success that id, together with the uploaded config's
     * title and version, becomes the activity result.
     */
    @Override
    public void shareConfig(ConfigUploadBean uploadBean, Observable<BaseResponse<ConfigShareResult>> adapt) {
        adapt.compose(bindToLifecycle()).subscribe(new ApiCallback<BaseResponse<ConfigShareResult>>() {
            @Override
            public void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                ToastUtils.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<ConfigShareResult> response) {
                sendToCommunity(response.data.id, uploadBean.title, uploadBean.version);
            }

            @Override
            public void onLoading(boolean isProgress) {
                if (!isProgress) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Packs the config and the current game into the result Intent and finishes the host activity;
     * it depends on currentPackageName being set by loadGameConfigs.
     */
    private void sendToCommunity(String configId, String configName, int padVersion) {
        Intent intent = new Intent();
        intent.putExtra("community_send_config_id", configId);
        intent.putExtra("community_send_config_name", configName);
        // The game name is looked up from the installed package through AppUtils.
        intent.putExtra("community_send_game_name", AppUtils.getAppName(currentPackageName));
        intent.putExtra("community_send_game_package_name", currentPackageName);
        intent.putExtra("community_send_game_pad_version", padVersion);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Shared handler for delete results; only a non-empty array of returned ids counts as a
     * completed delete and refreshes the cloud adapter.
     */
    @Override
    public void showDeleteResult(Observable<BaseResponse<Integer[]>> adapt) {
        adapt.compose(bindToLifecycle()).subscribe(new ApiCallback<BaseResponse<Integer[]>>() {
            @Override
            public void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                ToastUtils.showError(String.format(getString(StringIds.delete_failed_), message));
            }

            @Override
            public void onSuccess(BaseResponse<Integer[]> response) {
                if (response.data.length > 0) {
                    ToastUtils.show(getString(StringIds.delete_complete));
                    // Cloud positions are cleared because rows may have moved after the delete.
                    selectedCloudIds.clear();
                    cloudConfigAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoading(boolean isProgress) {
                if (!isProgress) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 展示获取到的云端配置列表
     */
    @Override
    public void showCloudConfigs(Observable<List<CloudConfigBean>> adapt) {
        // Replaces the cloud rows only when data is non-empty; an empty result leaves the old rows
        // in place but sets the flag, so the header click shows a toast instead.
        adapt.compose(bindToLifecycle()).subscribe(new NetObserver<List<CloudConfigBean>>() {
            @Override
            public void onNext(List<CloudConfigBean> data) {
                if (data.size() > 0) {
                    hasCloudConfigs = true;
                    cloudConfigAdapter.setNewData(data);
                } else {
                    hasCloudConfigs = false;
                }
            }
        });
    }

    /**
     * 显示获取到的本地配置列表
     */
    @Override
    public void showSimpleConfigs(Observable<List<EntitySimpleConfig>> adapt) {
        // Always collapses the cloud section; a non-empty local list is expanded, while an empty
        // or null list leaves only the collapsed local header.
        adapt.compose(bindToLifecycle()).subscribe(new NetObserver<List<EntitySimpleConfig>>() {
            @Override
            public void onNext(List<EntitySimpleConfig> data) {
                cloudConfigLayout.setVisibility(View.VISIBLE);
                cloudConfigDetailLayout.setVisibility(View.GONE);
                if (data != null && data.size() > 0) {
                    localConfigLayout.setVisibility(View.GONE);
                    localConfigDetailLayout.setVisibility(View.VISIBLE);
                    localConfigAdapter.setNewData(data);
                    hasLocalConfigs = true;
                } else {
                    localConfigLayout.setVisibility(View.VISIBLE);
                    localConfigDetailLayout.setVisibility(View.GONE);
                    hasLocalConfigs = false;
                }
            }
        });
    }

    /**
     * 显示获取到的云端配置列表
     */
    @Override
    public void showFetchedCloudConfigs(Observable<BaseResponse<List<CloudConfigBean>>> adapt) {
        // Same handling as showCloudConfigs for a response wrapper; a null data field counts as
        // empty.
        adapt.compose(bindToLifecycle()).subscribe(new ApiCallback<BaseResponse<List<CloudConfigBean>>>() {
            @Override
            public void onLoading(boolean isProgress) {
                if (!isProgress) {
                    dismissLoading();
                }
            }

            @Override
            public void onSuccess(BaseResponse<List<CloudConfigBean>> response) {
                if (response.data != null && response.data.size() > 0) {
                    hasCloudConfigs = true;
                    cloudConfigAdapter.setNewData(response.data);
                } else {
                    hasCloudConfigs = false;
                }
            }
        });
    }

    /**
     * 显示删除配置提示框
     */
    private void showDeleteDialog(boolean isCloud, Integer... configIds) {
        // Without a FragmentManager nothing is shown and nothing is deleted.
        if (getFragmentManager() != null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setTitle(getString(StringIds.delete_config_confirm));
            builder.setContent(getString(StringIds.delete_config_notice));
            builder.setNegativeText(getString(StringIds.cancel));
            builder.setPositiveText(getString(StringIds.confirm));
            builder.setNegativeListener(DialogFragment::dismiss);
            builder.setPositiveListener(deleteDialog -> {
                deleteDialog.dismiss();
                // Only the cloud delete shows loading; showDeleteResult hides it when that request
                // finishes.
                if (isCloud) {
                    showLoading(getString(StringIds.deleting));
                    presenter.deleteCloudConfigs(configIds);
                } else {
                    presenter.deleteSimpleConfigs(currentPackageName, configIds);
                }
            });
            builder.build().show(getFragmentManager(), "delete");
        }
    }

    /**
     * The dialog stays open after a rejected name so the user can edit it; it closes only after a
     * valid rename is sent to the presenter.
     */
    private void showRenameDialog(int position, EntitySimpleConfig config) {
        EditTextDialog editDialog = new EditTextDialog(asContext(), getString(StringIds.rename_config), config.getName());
        editDialog.setListener((newName, dialog) -> {
            // Accepts 2 to 10 characters inclusive: "ab" and a 10-character name pass, "a" and an
            // 11-character name are rejected; only a name of valid length is checked for
            // duplicates.
            if (newName.length() < 2) {
                ToastUtils.show(getString(StringIds.atleast_2_lenght));
            } else if (newName.length() > 10) {
                ToastUtils.show(getString(StringIds.atmost_10_lenght));
            } else if (presenter.hasSimpleConfigNamed(newName)) {
                ToastUtils.show(getString(StringIds.config_name_already_exist));
            } else {
                presenter.renameSimpleConfig(currentPackageName, position, newName);
                dialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Hides any indicator already showing before the base overload shows a new one with false as
     * its second argument, so repeated calls start from a cleared state.
     */
    private void showLoading(String msg) {
        dismissLoading();
        showLoading(msg, false);
    }

    /**
     * 显示本地存在的游戏列表
     */
    @Override
    public void showLocalGames(Observable<ArrayList<LocalGameBean>> adapt) {
        // Hides the startup loading, fills the game strip and, if any game exists, loads the first
        // game's configs.
        adapt.compose(bindToLifecycle()).subscribe(new NetObserver<ArrayList<LocalGameBean>>() {
            @Override
            public void onNext(ArrayList<LocalGameBean> data) {
                dismissLoading();
                localGameAdapter.setNewData(data);
                //显示第一个游戏配置
                if (data.size() > 0) {
                    loadGameConfigs(data.get(0).packageName);
                    // Set after loadGameConfigs so a later tap on position 0 is ignored as the
                    // current game; the first bean's selected flag is not set here.
                    selectedGamePosition = 0;
                }
            }
        });
    }
}
