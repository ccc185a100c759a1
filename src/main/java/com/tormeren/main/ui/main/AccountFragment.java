/*
 * Shows the account tab: a login header with avatar and username, a menu of OperateView rows, an
 * unread-message count and an in-app update flow. onViewCreated binds the views, paints the login
 * state, wires the clicks, registers for events and runs a silent update check. onResume refetches
 * unread messages for a logged-in user, and login-change events repaint the header. The update
 * flow runs requestUpdateInfo, then showUpdateDialog, then the store or checkNetworkAndDownload
 * and startDownload; Aria download events come back through onEvent(DownloadTaskEvent) to show
 * progress and install the APK. updateInfo is the shared state: only a successful update request
 * sets it, and download events and startDownload do nothing while it is null.
 */
package com.tormeren.main.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.UserSession;
import app.core.DeviceChecks;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsEntity;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.tormeren.base.util.AndroidFileUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.base.widget.OperateView;
import com.tormeren.data.FZGameDownloadHandler;
import com.tormeren.data.bean.UnreadMessageBean;
import com.tormeren.data.bean.UpdateInfoBean;
import com.tormeren.data.event.BadgeEvent;
import com.tormeren.data.event.DownloadTaskEvent;
import com.tormeren.data.event.ExitAppEvent;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.login.ui.user.ProfileNewActivity;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.MainApiService;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.about.AboutActivity;
import com.tormeren.main.view.UpdateDialog;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class AccountFragment extends BaseToolbarFragment {
    /**
     * Created with pattern "#.0" in startDownload, so it stays null until a download starts; until
     * then progress is shown as raw float text.
     */
    private DecimalFormat percentFormat;
    private OperateView myMessageView;
    private OperateView myZanView;
    private OperateView detectUpdateView;
    private OperateView productView;
    private OperateView aboutView;
    private OperateView customerServiceView;
    /**
     * Holds the last update dialog built; an open one is dismissed and dropped before a new one
     * replaces it, so two update dialogs never stack.
     */
    private UpdateDialog updateDialog;
    /**
     * Latest non-null update payload from the server; its apk_url is the only download URL whose
     * events this screen reacts to.
     */
    private UpdateInfoBean updateInfo;
    private boolean forceUpdate;
    private LinearLayout loginRegisterLayout;
    private CircleImageView avatarView;
    private TextView loginText;
    private TextView registerText;
    private TextView usernameText;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_main_account;
    }

    /**
     * Pairs with the registerEventBus call in onViewCreated, so a destroyed fragment stops
     * receiving login and download events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Runs on the main thread because refreshLoginState writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZAccountLoginChangeEvent event) {
        refreshLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in user is queried, since the request sends the session's user id; the
        // count is read again on every return to the tab.
        if (UserSession.getInstance().isLogin()) {
            loadUnreadMessages();
        }
    }

    /**
     * Switches the header between the username and the login/register row, and loads the avatar
     * through Glide with the default avatar as placeholder.
     */
    private void refreshLoginState() {
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableResourceIds.main_ic_default_avatar);
        if (UserSession.getInstance().isLogin()) {
            loginRegisterLayout.setVisibility(View.GONE);
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText(UserSession.getInstance().getUser().username);
            RequestManager requestManager = Glide.with(this);
            // The placeholder is set as a default on the request manager before load, so it
            // applies to the avatar request that follows.
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load(UserSession.getInstance().getUser().avatar)
                    .into(avatarView);
        } else {
            loginRegisterLayout.setVisibility(View.VISIBLE);
            usernameText.setVisibility(View.GONE);
            RequestManager requestManager = Glide.with(this);
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load("")
                    .into(avatarView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        avatarView = (CircleImageView) findView(ViewIds.civ_avatar);
        loginRegisterLayout = (LinearLayout) findView(ViewIds.ll_login_register);
        loginText = (TextView) findView(ViewIds.tv_login);
        registerText = (TextView) findView(ViewIds.tv_register);
        usernameText = (TextView) findView(ViewIds.tv_username);

        myMessageView = (OperateView) findView(ViewIds.ov_my_message);
        myZanView = (OperateView) findView(ViewIds.ov_my_zan);
        detectUpdateView = (OperateView) findView(ViewIds.ov_detect_update);
        productView = (OperateView) findView(ViewIds.ov_product);
        aboutView = (OperateView) findView(ViewIds.ov_about);
        findView(ViewIds.ov_exit).setOnClickListener(v -> showExitDialog());

        customerServiceView = (OperateView) findView(ViewIds.ov_customer_service);
        // Must run after the header views are looked up, and bindClickListeners after every
        // OperateView is assigned, because both dereference those fields.
        refreshLoginState();
        bindClickListeners();
        registerEventBus();
        // The startup check passes false: no loading dialog is shown and an up-to-date result
        // stays silent, so only a real update surfaces through showUpdateDialog.
        requestUpdateInfo(false);
    }

    /**
     * Fetches the unread count for the session user and shows it on the message row;
     * bindToLifecycle ends the request with the fragment so the callback does not reach destroyed
     * views.
     */
    private void loadUnreadMessages() {
        NetClient.getInstance()
                .getRetrofit()
                .create(MainApiService.class)
                .getUnreadMessageCount(UserSession.getInstance().getUserId())
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<UnreadMessageBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UnreadMessageBean> response) {
                        myMessageView.setMessageNotice(response.data.getTotal());
                        if (response.data.getTotal() > 0) {
                            // Sticky, so a subscriber that registers later still receives the
                            // badge; a count of zero posts nothing.
                            HermesEventBus.getDefault().postSticky(new BadgeEvent(true));
                        }
                    }
                });
    }

    private void bindClickListeners() {
        loginText.setOnClickListener(view -> {
            // Login and register are not wired to screens here; both only show the not-supported
            // toast.
            AppStoreHelper.showNotSupportedToast(getContext());
        });
        registerText.setOnClickListener(view -> {
            AppStoreHelper.showNotSupportedNotice(getContext());
        });
        detectUpdateView.setOnClickListener(v -> requestUpdateInfo(true));
        productView.setOnClickListener(v -> {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/web/main")
                    .withString("web_url", AppStoreHelper.getOfficialWebUrl())
                    .withString("web_title", getString(StringIds.feizhi_product))
                    .navigation();
        });
        aboutView.setOnClickListener(v -> AboutActivity.start(activity));
        // The update row starts with the installed version name; showUpdateDialog overwrites this
        // notice with the latest version when an update exists.
        detectUpdateView.setNotice(String.format(getString(StringIds.current_version_),
                AppUtils.getAppVersionName()));
        avatarView.setOnClickListener(view -> {
            if (UserSession.getInstance().isLogin()) {
                ProfileNewActivity.open(getContext());
            } else {
                AppStoreHelper.showNotSupportedToast(getContext());
            }
        });
        customerServiceView.setOnClickListener(view -> {
            // Passes a fixed argument string to DeviceChecks.openCustomerService.
            DeviceChecks.openCustomerService("账号");
        });
        myMessageView.setOnClickListener(view -> {
            // A logged-out tap shows two toasts in a row, not-logged-in and then not-supported.
            if (!UserSession.getInstance().isLogin()) {
                ToastUtils.showInfo(getString(StringIds.not_login));
                AppStoreHelper.showNotSupportedToast(getContext());
            } else {
                // Clears the local badge before navigating; the server count is fetched again on
                // the next onResume.
                myMessageView.setMessageNotice(0);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/community/message").navigation();
            }
        });
        myZanView.setOnClickListener(view -> {
            if (!UserSession.getInstance().isLogin()) {
                ToastUtils.showInfo(getString(StringIds.not_login));
                AppStoreHelper.showNotSupportedToast(getContext());
            } else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/community/zan_message").navigation();
            }
        });
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    /**
     * The positive button keeps the user in the app by only dismissing; the negative button
     * dismisses first and then triggers the exit broadcast.
     */
    private void showExitDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringIds.leave_feizhi_game_hall_notice));
        builder.setContent(getString(StringIds.really_leave));
        builder.setPositiveText(getString(StringIds.play_more));
        builder.setPositiveListener(androidx.fragment.app.DialogFragment::dismiss);
        builder.setNegativeText(getString(StringIds.exit_bloodly));
        builder.setNegativeListener(dialog -> {
            dialog.dismiss();
            exitApp();
        });
        builder.build()
                .show(getChildFragmentManager(), "exit");
    }

    private void exitApp() {
        // The fragment finishes nothing itself; it only posts ExitAppEvent(false) on the
        // HermesEventBus default instance.
        HermesEventBus.getDefault().post(new ExitAppEvent(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadTaskEvent event) {
        // Events are ignored until an update has been fetched, and events for any URL other than
        // updateInfo.apk_url are ignored too, so other downloads on the same bus never drive the
        // update dialog.
        if (updateInfo == null)
            return;
        if (!TextUtils.equals(event.mDownloadTask.getDownloadUrl(), updateInfo.apk_url))
            return;
        DownloadTask task = event.mDownloadTask;
        // Raw status integers are routed: 7 to the error path, 9 to progress text, 8 to install, 5
        // and 6 only close the loading dialog, and any other value does nothing.
        switch (event.mStatus) {
            case 7:
                onUpdateError();
                break;
            case 9:
                updateDownloadProgress(task);
                break;
            case 6:
                dismissLoading();
                break;
            case 8:
                onDownloadComplete(task);
                break;
            case 5:
                dismissLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the progress dialog, then hands the downloaded file path to AppUtils.installApp; any
     * exception from that call is caught here and nothing is shown.
     */
    private void onDownloadComplete(DownloadTask task) {
        dismissLoading();
        try {
            AppUtils.installApp(task.getDownloadPath());
        } catch (Exception e) {

        }
    }

    /**
     * showProgress true means a user tap: the loading dialog follows onLoading and an up-to-date
     * result gets a toast; false is the silent startup check.
     */
    private void requestUpdateInfo(final boolean showProgress) {
        NetClient.getInstance().getRetrofit()
                .create(MainApiService.class)
                .getUpdateInfo("4")
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<UpdateInfoBean>>() {
                    @Override
                    public void onLoading(boolean checking) {
                        if (showProgress) {
                            if (checking) {
                                showLoading(getString(StringIds.check_updating), true);
                            } else {
                                dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UpdateInfoBean> baseResponse) {
                        // A null payload leaves updateInfo unchanged, so an earlier result keeps
                        // filtering download events.
                        if (baseResponse.data != null) {
                            updateInfo = baseResponse.data;
                            showUpdateDialog(updateInfo, showProgress);
                        }
                    }
                });
    }

    /**
     * On mobile data the user has to confirm before startDownload runs; on any other connection
     * the download starts directly.
     */
    private void checkNetworkAndDownload() {
        if (com.blankj.utilcode.util.NetworkUtils.isMobileData()) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setTitle(getString(StringIds.net_status_notice));
            builder.setContent(getString(StringIds.data_net_notice));
            builder.setPositiveText(getString(StringIds.use_data_download));
            builder.setPositiveListener(dialog -> {
                dialog.dismiss();
                startDownload();
            });
            builder.setNegativeText(getString(StringIds.cancel));
            builder.setNegativeListener(androidx.fragment.app.DialogFragment::dismiss);
            builder.build()
                    .show(activity.getSupportFragmentManager(), "exit");
        } else {
            startDownload();
        }
    }

    /**
     * Installs a finished APK again without downloading when Aria already has one, else starts a
     * fresh download and shows a progress dialog that download events then update.
     */
    private void startDownload() {
        if (updateInfo == null)
            return;
        // One decimal place: a percent of 42 formats as 42.0, and values below 1 lose the leading
        // zero, so 0 becomes .0.
        percentFormat = new DecimalFormat("#.0");
        updateInfo.convertDownloadBean();
        File extDir = AndroidFileUtils.getCacheDir(asContext());
        AbsEntity entity = Aria.download(this)
                .getDownloadEntity(updateInfo.apk_url);
        boolean isDownloaded = false;
        // isDownloaded needs both a complete flag and a file size above zero, so a complete record
        // with zero bytes leads to a new download.
        if (entity != null && entity.isComplete() && entity.getFileSize() > 0) {
            isDownloaded = Aria.download(this)
                    .getDownloadEntity(updateInfo.apk_url)
                    .isComplete();
        }
        if (isDownloaded) {
            String localPath = Aria.download(this)
                    .getDownloadEntity(updateInfo.apk_url)
                    .getFilePath();
            dismissLoading();
            AppUtils.installApp(localPath);
        } else {
            showLoading(getString(StringIds.downloading), false);
            FZGameDownloadHandler.getInstance(); // its Aria listener posts the download events this screen follows
            Aria.download(this)
                    .load(updateInfo.apk_url)
                    .setFilePath(extDir + File.separator + updateInfo.versionName + ".apk")
                    .start();
        }
    }

    /**
     * Builds the progress text with download_; without percentFormat, String.valueOf gives plain
     * float text such as 42.0.
     */
    private void updateDownloadProgress(DownloadTask task) {
        float percent = task.getPercent();
        String result = String.valueOf(percent);
        if (percentFormat != null) {
            result = percentFormat.format(percent);
        }
        showLoading(String.format(getString(StringIds.download_), result), false);
    }

    /**
     * manual is the showProgress flag of the request. With no update there is only a toast, and
     * only when manual; otherwise the update row gets its icon and the latest version, and a
     * dialog follows unless the server asks for no notice and this is the startup check.
     */
    private void showUpdateDialog(UpdateInfoBean bean, boolean manual) {
        if (!bean.needUpdate()) {
            if (manual) {
                ToastUtils.showInfo(getString(StringIds.latest_version_notice));
            }
            return;
        }
        // An open dialog from an earlier check is dismissed first, so a repeat check shows only
        // the newest result.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        detectUpdateView.setNoticeIconVisible(true);
        detectUpdateView.setNotice(String.format(getString(StringIds.latest_version_), bean.versionName));
        if (bean.noNotice() && !manual) {//不主动更新不提示版本更新
            return;
        }
        forceUpdate = bean.needForceUpdate();
        // A forced update builds a dialog that cannot be cancelled, and its button goes to the
        // store through AppStoreHelper.openMarket.
        if (forceUpdate) {
            UpdateDialog.Builder updateDialogBuilder = new UpdateDialog.Builder();
            updateDialogBuilder.setContent(bean.upgrade_point);
            updateDialogBuilder.setCancelable(Boolean.valueOf(false));
            updateDialogBuilder.setForceUpdate(true);
            updateDialogBuilder.setOnForceUpdateListener(dialog -> {
                dialog.dismiss();
                if (!AppStoreHelper.openMarket(getContext())) {
                    startDownload();
                }
            });
            // Both dialogs attach to ActivityUtils' top activity rather than to this fragment's
            // activity.
            updateDialog = updateDialogBuilder.build(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
            updateDialog.show();
        } else {
            UpdateDialog.Builder updateDialogBuilder = new UpdateDialog.Builder();
            updateDialogBuilder.setContent(bean.upgrade_point);
            updateDialogBuilder.setForceUpdate(false);
            updateDialogBuilder.setCancelable(Boolean.valueOf(true));
            // The optional dialog can be cancelled; cancel only dismisses, while confirm goes
            // through the mobile-data check before downloading.
            updateDialogBuilder.setOnCancelListener(dialog -> {
                dialog.dismiss();
            });
            updateDialogBuilder.setOnConfirmListener(dialog -> {
                dialog.dismiss();
                checkNetworkAndDownload();
            });
            updateDialog = updateDialogBuilder.build(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
            updateDialog.show();
        }
    }

    /**
     * For a forced update, an error reruns the check with progress on; if the server still reports
     * a forced update, the dialog that cannot be cancelled is shown again.
     */
    private void onUpdateError() {
        dismissLoading();
        ToastUtils.showError(getString(StringIds.update_error_notice));
        if (updateInfo != null) {
            if (updateInfo.needForceUpdate()) {
                requestUpdateInfo(true);
            }
        }
    }
}
