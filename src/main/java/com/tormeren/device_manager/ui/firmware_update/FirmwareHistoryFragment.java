/*
 * Lists the firmware versions passed in its arguments and lets the user download one to install.
 * onViewCreated reads the device fields and the list from the bundle, sets up the RecyclerView and
 * adapter, and a click on an item's install child starts downloadFirmware. A successful download
 * attaches the file to the bean and opens FirmwareUpdateActivity with the same device details. A
 * failure shows the error placeholder and relabels the item as retry.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.log.BaseToolbarFragment;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.config.GameConfigRepository;

import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.device_manager.ui.firmware_update.adapter.FirmwareInfoAdapter;
import com.tormeren.device_manager.view.DeviceBaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

/**
 * 固件升级历史列表界面
 */

public class FirmwareHistoryFragment extends BaseToolbarFragment {
    /**
     * 物理设备名字
     */
    private String deviceName;
    /**
     * 物理设备蓝牙 address
     */
    private String deviceAddress;
    /**
     * 固件当前版本
     */
    private String firmwareVersion;
    /**
     * Filled once from the arguments and handed to the adapter as its data.
     */
    private ArrayList<FirmwareInfoBean> firmwareList = new ArrayList<>();
    private FirmwareInfoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Boxed Boolean starting at false; it is unboxed when passed on to
     * FirmwareUpdateActivity.start.
     */
    private Boolean supportTypeT = false;

    /**
     * 加载对话框
     */

    private DeviceBaseDialog loadingDialog2;
    /**
     * 下载失败时显示的页面
     */
    private View listErrorView;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_firmware_history;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog if it is still showing when the view goes away, then drops the
        // reference.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        // Returns true for every item, so the menu event is always consumed.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(StringIds.device_firmware_list);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceName = bundle.getString("device_name");
            deviceAddress = bundle.getString("device_address");
            firmwareVersion = bundle.getString("firmware_version");
            supportTypeT = bundle.getBoolean("key_support_t", false);
            // The argument list is copied into firmwareList rather than kept as its own instance.
            firmwareList.addAll((ArrayList<FirmwareInfoBean>) bundle.getSerializable("list"));
            String requestName = "FirmwareMatchFragment mFirmwareRequestName:" + deviceName;
        } else {
            activity.finish();
        }

        recyclerView = findView(ViewIds.rv_content);
        adapter = new FirmwareInfoAdapter(true);

        // Inflating with the parent and false gives the view the parent's layout params without
        // attaching it. Only the error view is kept, to become the adapter's empty view on
        // failure.
        getLayoutInflater().inflate(
                LayoutRes.base_layout_view_placeholder_loading, (ViewGroup) (recyclerView.getParent()), false);
        getLayoutInflater().inflate(
                LayoutRes.base_layout_view_placehoder_empty, (ViewGroup) (recyclerView.getParent()), false);
        listErrorView = getLayoutInflater().inflate(
                LayoutRes.base_layout_view_placehoder_error, (ViewGroup) (recyclerView.getParent()), false);

        //item之间添加下划线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not change its own size, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The clicked child is searched for tv_install. That label switches to downloading at
        // once, and the bean at the clicked position is downloaded.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            TextView textView = view1.findViewById(ViewIds.tv_install);
            textView.setText(StringIds.tips_downloading);
            FirmwareInfoBean bean = (FirmwareInfoBean) adapter.getData().get(position);
            downloadFirmware(bean, textView);
        });

        adapter.setNewData(firmwareList);
    }

    public static FirmwareHistoryFragment newInstance(String name, String address,
                                                      ArrayList<FirmwareInfoBean> list, String firmwareVersion, boolean supportTypeT) {
        FirmwareHistoryFragment fragment = new FirmwareHistoryFragment();
        Bundle args = new Bundle();
        args.putString("device_name", name);
        args.putString("device_address", address);
        args.putSerializable("list", list);
        args.putString("firmware_version", firmwareVersion);
        args.putBoolean("key_support_t", supportTypeT);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The download Single is observed on the main thread and bound to the fragment's lifecycle.
     * Its three callbacks drive the loading dialog and the item's label.
     */
    private void downloadFirmware(final FirmwareInfoBean bean, final TextView textView) {
        ((GameConfigRepository) null)
                .downloadFirmware(bean.url)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog appears as soon as the subscription starts, before
                        // any result arrives.
                        showLoading(getString(StringIds.downloading_firmware), false);
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoading();
                        // A failure while launching the update screen is handled like a download
                        // error: error view plus retry label.
                        try {
                            // The file rides along on the bean, which is passed to the update
                            // screen as a serialized extra.
                            bean.file = file;
                            textView.setText(StringIds.upgrade);
                            FirmwareUpdateActivity.start(activity, bean, deviceName, deviceAddress,
                                    firmwareVersion, supportTypeT);
                        } catch (Exception e) {
                            adapter.setEmptyView(listErrorView);
                            textView.setText(StringIds.retry);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        adapter.setEmptyView(listErrorView);
                        textView.setText(StringIds.retry);
                    }
                });
    }
}
