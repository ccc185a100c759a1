/*
 * Shows a device's installed firmware beside the newest build fetched from the server, and lets
 * the user download that build and hand it to the update screen. onViewCreated reads the
 * arguments, derives productCode, binds the views and placeholders, and then calls showDeviceInfo,
 * setupListeners and loadFirmwareList in that order. A successful fetch stores the whole list in
 * firmwareList, shows only entry 0 in the adapter, and greys out the update button when the device
 * is already current. The update button downloads entry 0 and opens FirmwareUpdateActivity with
 * the file attached, while the history link passes on the full list. deviceType arrives through a
 * sticky event and feeds the name helpers.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BleDeviceUtils;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.behavior.FloatBehaviorTracker;
import app.config.GameConfigRepository;
import app.device2.DeviceResources;
import app.device2.DrawableIds;
import app.device2.FirmwareApi;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.core.DeviceChecks;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.data.event.DeviceTypeFrom20ByteEvent;
import com.tormeren.device_manager.ui.firmware_update.adapter.FirmwareInfoAdapter;
import com.tormeren.device_manager.view.DeviceBaseDialog;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwareMatchFragment extends BaseToolbarFragment {
    /**
     * Device state backed by the arguments and filled in onViewCreated; productCode is derived
     * from deviceId, deviceName and deviceType, and it is the key sent to getFirmwares.
     */
    private int deviceId;
    private String deviceName, deviceAddress, firmwareVersion, productCode;
    private ImageView deviceImage;
    private TextView deviceNameText, firmwareVersionText, historyVersionText;
    private RecyclerView contentRecycler;
    private Button updateButton;
    private View loadingPlaceholder, errorPlaceholder, emptyPlaceholder, upgradeLayout;
    private FirmwareInfoAdapter adapter;
    /**
     * Full server list in server order; the adapter shows only its first entry, while the download
     * and history actions read from this list.
     */
    private ArrayList<FirmwareInfoBean> firmwareList = new ArrayList<>();
    /**
     * Read from the arguments and passed unchanged to the history and update screens.
     */
    private boolean supportT;

    private DeviceBaseDialog loadingDialog3;

    /**
     * Set by the sticky event handler; it stays null until such an event is delivered and is
     * passed to the name helpers as is.
     */
    public Byte deviceType;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_firmware_match;
    }

    /**
     * Shows the loading placeholder, then requests the list for productCode on IO and delivers the
     * result on the main thread, bound to this fragment's lifecycle. A failure and an empty list
     * both hide the upgrade bar and differ only in the placeholder shown; both placeholders re-run
     * this method when tapped.
     */
    private void loadFirmwareList() {
        adapter.setEmptyView(loadingPlaceholder);

        NetClient.getInstance().getRetrofit().create(FirmwareApi.class)
                .getFirmwares(productCode).compose(NetSchedulers.transformer()).compose(NetSchedulers.responseTransformer()).compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<List<FirmwareInfoBean>>>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        adapter.setEmptyView(errorPlaceholder);
                        upgradeLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<FirmwareInfoBean>> result) {
                        // A null list and a zero-length list are both treated as nothing to show.
                        if (result.data != null && result.data.size() > 0) {
                            showFirmwareList(result);
                        } else {
                            adapter.setEmptyView(emptyPlaceholder);
                            upgradeLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void showDeviceInfo() {
        deviceImage.setImageResource(DeviceResources.getIconResId(deviceId));
        deviceNameText.setText(BleDeviceUtils.getFullDeviceName(deviceId, deviceName, deviceType));
        // With firmwareVersion "1.2" this shows "V1.2"; a null or empty version shows "--".
        String version = StringUtils.isEmpty(firmwareVersion) ? "--" : "V" + firmwareVersion;
        firmwareVersionText.setText(String.format("%s%s", getString(StringIds.current_firmware_version), version));
    }

    private void setupListeners() {
        updateButton.setOnClickListener(
                view -> {
                    // The button is disabled and relabelled first, so a second tap cannot queue a
                    // second download; resetUpdateButton undoes this on success or error.
                    updateButton.setEnabled(false);
                    updateButton.setText(StringIds.update_immediately_ing);
                    showLoading(getString(StringIds.firmware_downloading), false);
                    // The download starts 300 ms later on the fragment handler and always targets
                    // firmwareList entry 0, the same build the list shows.
                    getHandler().postDelayed(() -> downloadFirmware(firmwareList.get(0)), 300);
                }
        );
        historyVersionText.setOnClickListener(
                view -> {
                    // Tapping before a list has loaded does nothing.
                    if (firmwareList.size() > 0) {
                        FirmwareHistoryActivity.start(activity, deviceName, deviceAddress, firmwareList, firmwareVersion, supportT);
                    }
                }
        );
    }

    /**
     * Restores the enabled state and the original label; it does not touch the grey background
     * that showFirmwareList may set.
     */
    private void resetUpdateButton() {
        updateButton.setEnabled(true);
        updateButton.setText(StringIds.update_immediately);
    }

    /**
     * Downloads the build's url through GameConfigRepository, switches to the main thread and
     * binds to the lifecycle. On success the returned File is stored on the bean, so the update
     * screen receives it with the bean. The button is reset so that coming back allows another
     * attempt. An exception from that hand-off, or a download error, ends in a toast and a reset
     * button instead.
     */
    private void downloadFirmware(FirmwareInfoBean firmwareInfo) {
        GameConfigRepository.downloadFirmware(firmwareInfo.url)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is requested again on subscribe with the downloading text; the
                        // click handler used a different string.
                        showLoading(getString(StringIds.downloading_firmware), false);
                    }

                    @Override
                    public void onSuccess(File t) {
                        resetUpdateButton();
                        try {
                            firmwareInfo.file = t;
                            FirmwareUpdateActivity.start(activity, firmwareInfo, deviceName, deviceAddress, firmwareVersion, supportT);
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            resetUpdateButton();
                            ToastUtils.showToast(getString(StringIds.tips_frimware_download_err_try));
                            dismissLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        resetUpdateButton();
                        ToastUtils.showToast(getString(StringIds.tips_frimware_download_err_try));
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so the subscriber lives as long as the
        // view.
        unregisterEventBus();
        // Only a dialog that is still showing is dismissed and cleared.
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
            loadingDialog3 = null;
        }
    }


    /**
     * Sticky, so an event posted before this fragment registered still reaches it; MAIN keeps the
     * write to deviceType on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceTypeFrom20ByteEvent event) {
        deviceType = event.mDeviceType;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        // Returns true for every item, so no menu selection falls through to other handlers.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports a fixed behavior label for this screen before any other setup.
        FloatBehaviorTracker.getInstance().sendUserBehavior(asContext(), "固件升级");
        // Registering before productCode is derived gives a sticky DeviceTypeFrom20ByteEvent the
        // chance to set deviceType, on which the product code depends.
        registerEventBus();
        initToolbar(view);
        titleView.setText(StringIds.start_upgrade);

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceName = bundle.getString("device_name");
            deviceAddress = bundle.getString("device_address");
            deviceId = bundle.getInt("key_device_id");
            firmwareVersion = bundle.getString("firmware_version");
            supportT = bundle.getBoolean("key_support_t", false);

            // The short device name serves as the product code for the server query; an empty
            // result means no lookup is possible here.
            productCode = BleDeviceUtils.getShortDeviceName(deviceId, deviceName, deviceType);
            if (TextUtils.isEmpty(productCode)) {
                // Without a product code the user is routed to the DFU scan screen, keyed by the
                // device type parsed from the name, and this activity is finished.
                ARouter.getInstance().build("/device/dfu_scan")
                        .withInt("key_device_id", BleDeviceUtils.getDeviceType(deviceName))
                        .withString("firmware_version", firmwareVersion)
                        .withBoolean("key_support_t", supportT)
                        .navigation(getActivity());
                activity.finish();
            }
        } else {
            // Missing arguments close the host activity straight away.
            activity.finish();
        }

        deviceImage = (ImageView) findView(ViewIds.iv_device_sample);
        deviceNameText = (TextView) findView(ViewIds.tv_device_name);
        firmwareVersionText = (TextView) findView(ViewIds.tv_firmware_version);
        contentRecycler = (RecyclerView) findView(ViewIds.rv_content);
        updateButton = (Button) findView(ViewIds.btn_star_update);

        historyVersionText = (TextView) findView(ViewIds.tv_history_version);
        upgradeLayout = findView(ViewIds.ll_upgrade);

        // 布局
        // 固件更新 作用：显示目前最新的固件版本
        // This layout displays the latest firmware version.

        adapter = new FirmwareInfoAdapter(false);
        // Each placeholder is inflated against the recycler's parent for its layout params but is
        // not attached; the adapter shows whichever one is current as its empty view.
        loadingPlaceholder = getLayoutInflater().inflate(LayoutRes.base_layout_view_placeholder_loading, (ViewGroup) contentRecycler.getParent(), false);
        emptyPlaceholder = getLayoutInflater().inflate(LayoutRes.base_layout_view_placehoder_empty, (ViewGroup) contentRecycler.getParent(), false);
        errorPlaceholder = getLayoutInflater().inflate(LayoutRes.base_layout_view_placehoder_error, (ViewGroup) contentRecycler.getParent(), false);
        // Tapping the error or empty placeholder retries the fetch.
        errorPlaceholder.setOnClickListener(v -> loadFirmwareList());
        emptyPlaceholder.setOnClickListener(v -> loadFirmwareList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        contentRecycler.setLayoutManager(layoutManager);
        contentRecycler.setHasFixedSize(true);
        contentRecycler.setAdapter(adapter);
        // Tapping a child view of a row opens the update screen with that row's bean directly,
        // without the download that the update button performs.
        adapter.setOnItemChildClickListener(
                (adapter, view2, postition) -> {
                    FirmwareInfoBean firmwareInfo = (FirmwareInfoBean) adapter.getData().get(postition);
                    FirmwareUpdateActivity.start(activity, firmwareInfo, deviceName, deviceAddress, firmwareVersion, supportT);
                }
        );

        // Views and adapter must be bound before these run, because loadFirmwareList swaps the
        // adapter's empty view.
        showDeviceInfo();
        setupListeners();
        loadFirmwareList();
    }

    /**
     * The argument keys here must match those read in onViewCreated: deviceId goes under
     * key_device_id and currentVersion under firmware_version.
     */
    public static FirmwareMatchFragment newInstance(String deviceName, String deviceAddress, int deviceId, String currentVersion, boolean supportT) {
        FirmwareMatchFragment firmwareMatchFragment = new FirmwareMatchFragment();
        Bundle args = new Bundle();
        args.putString("device_name", deviceName);
        args.putString("device_address", deviceAddress);
        args.putInt("key_device_id", deviceId);
        args.putString("firmware_version", currentVersion);
        args.putBoolean("key_support_t", supportT);
        firmwareMatchFragment.setArguments(args);
        return firmwareMatchFragment;
    }

    /**
     * Entry 0 of the response is treated as the latest build: it is the only one shown and the one
     * the update button downloads.
     */
    private void showFirmwareList(BaseResponse<List<FirmwareInfoBean>> result) {
        firmwareList.clear();
        firmwareList.addAll(result.data);
        List<FirmwareInfoBean> firmwarList = new ArrayList<>();
        firmwarList.add(result.data.get(0));
        adapter.setNewData(firmwarList);
        upgradeLayout.setVisibility(View.VISIBLE);

        // Disable the update when the installed firmware is already the newest one
        String[] strs = result.data.get(0).version.split("V");
        // The text after the last "V" is kept: "V2.1.0" splits into "" and "2.1.0", so
        // latestVersion is "2.1.0", and "2.1.0" with no V stays whole. The button is greyed when
        // that text equals firmwareVersion or when DeviceChecks.isLowerVersion(latest, current) is
        // true; an empty current version leaves the button enabled.
        String latestVersion = strs[strs.length - 1];
        if (!StringUtils.isEmpty(firmwareVersion) &&
                (latestVersion.equals(firmwareVersion) || DeviceChecks.isLowerVersion(latestVersion, firmwareVersion))) {
            updateButton.setEnabled(false);
            updateButton.setText(StringIds.current_is_new);
            updateButton.setBackgroundResource(DrawableIds.bg_button_state_gray);
        }
    }
}
