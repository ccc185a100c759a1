/*
 * Shows an external gamepad's connection status on three status cards (device, mapping activation,
 * keyboard/mouse) above a list of local games, and sends their buttons to other pages through
 * ARouter paths. Sticky event-bus events, handled on the main thread, update the shared
 * connectState and driver flags. Each event reschedules updateDeviceState 500 ms later, so a burst
 * of events leads to a single redraw. On resume or when shown, the fragment asks the float
 * provider for the Bluetooth state after 500 ms, and any state event that arrives first cancels
 * that request. onViewCreated restores saved state, binds views and sets card defaults before it
 * registers for events, because sticky events can arrive as soon as registration happens and they
 * touch those views.
 */
package com.tormeren.main.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.tormeren.base.util.DevelopmentUtils;
import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.base.util.FullScreenManager;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RomUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.CommunityGameCat;
import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DeviceModeEvent;
import com.tormeren.data.event.DriverConnectEvent;
import com.tormeren.data.event.DriverConnectRequestEvent;
import com.tormeren.data.event.DriverNeedUpdate;
import com.tormeren.data.event.ExitAppEvent;
import com.tormeren.data.event.FirmwareNeedUpdateEvent;
import com.tormeren.data.event.SocketConnectingEvent;
import com.tormeren.main.MainApiService;
import com.tormeren.main.R;
import com.tormeren.main.ui.game_local.GameSelectDialog;
import com.tormeren.main.ui.game_local.adapter.LocalGameAdapter;
import com.tormeren.main.ui.main.presenter.LocalGamePresenterImpl;
import com.tormeren.main.ui.main.presenter.LocalGameView;
import com.tormeren.main.view.DeviceManagerView;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import app.device.BleDeviceUtils;
import app.config.GameConfigRepository;
import app.mapping.mode.ConnectModeResolver;
import lib.core.game.AppHelper;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 外设管理界面
 */
public class DeviceManagerFragment extends BaseToolbarFragment implements LocalGameView {
    private DeviceManagerView deviceConnectView; //手柄
    private DeviceManagerView mappingView; //映射
    private DeviceManagerView keyboardMouseView; //键鼠
    private RecyclerView gameRecycler;

    private LocalGamePresenterImpl presenter;
    private LocalGameAdapter localGameAdapter;
    private GameSelectDialog loadingDialog;
    /**
     * True once a DriverConnectEvent reports a driver connection. It picks the driver-specific
     * mode labels, hides the mapping card, keeps the 5 s and 7 s loading timeouts from acting, and
     * survives recreation through the saved instance state.
     */
    private boolean connectedByDriver;
    /**
     * Set when the mapping card sends a driver connect request. A successful DriverConnectEvent, a
     * refusing DriverConnectRequestEvent or the 7 s timeout clears it, and whichever comes first
     * is the only one that acts.
     */
    private boolean driverConnectPending;

    /**
     * Latest Bluetooth state from the sticky event, or null before any arrives. The driver and
     * mode events change this object in place rather than replacing it, so their updates are lost
     * when the next state event replaces it.
     */
    private BluetoothConnectStateEvent connectState;
    /**
     * The bubble currently added to the activity's decor view, or null when none is shown.
     * refreshGuideBubble only acts while this is non-null.
     */
    private BubbleLayout guideBubble;
    private NestedScrollView scrollView;
    /**
     * Held as a field so the same Runnable can be removed from the handler before it is posted
     * again, which is what makes the 500 ms debounce work.
     */
    private Runnable updateStateTask = this::updateDeviceState;
    /**
     * Posted 500 ms after resume or show. Every state, driver and mode event removes it, so the
     * provider is asked only when nothing arrived in that window.
     */
    private Runnable requestStateTask = this::requestBluetoothState;
    /**
     * Only reset to 0 in driver mode, and otherwise just saved and restored with the instance
     * state.
     */
    private int mtkShowTime = 0;
    /**
     * True after the USB debug dialog sent the user to developer settings. While it is set,
     * showUsbDebugDialog shows nothing. checkDriverActivation clears it once every USB permission
     * is on.
     */
    private boolean waitingForDebugSettings = false;

    /**
     * Needs a non-null, connected state on a MediaTek-chip phone, plus either T mode or an empty
     * firmware version; a null state gives false. The game-launch and key-test paths go ahead only
     * when this returns false.
     */
    private boolean isDeviceReady() {
        return connectState != null
                && connectState.isConnected()
                && DeviceChecks.isMtkChip() && (connectState.isTMode() || StringUtils.isEmpty(connectState.getFirmwareVersion()));
    }

    /**
     * Acts only when the sp_app driver-activated flag is set and a device is connected, and then
     * only on MIUI or while the driver is not connected. A full gamepad in T mode returns early,
     * and so does any T mode on phones where DeviceChecks says no driver is required. Otherwise it
     * either clears the waiting flag, if all USB permissions are on, or asks for USB debugging.
     */
    private void checkDriverActivation() {
        boolean hasDriverActive = SPUtils.getInstance("sp_app").getBoolean("drive_has_active");
        if (connectState != null && connectState.isConnected() && hasDriverActive) {
            if (RomUtils.isMiuiRom() || !connectedByDriver) {
                if (connectState.isTMode() && !connectState.isHalfGamePad()) {
                    return;
                }
                if (connectState.isTMode() && DeviceChecks.isDriverNotRequired())
                    return;
                if (DevelopmentUtils.checkAllUsbPermissionEnabled(getContext())) {
                    waitingForDebugSettings = false;
                } else {
                    showUsbDebugDialog();
                }
            }
        }

    }


    /**
     * 更新外设连接状态
     */
    private void updateDeviceState() {
        // What the connected card shows depends on whether the device has reported a firmware
        // version.
        if (connectState != null && connectState.isConnected()) {
            // With no firmware version yet, the mode reads as unknown, the switch button is hidden
            // and both secondary cards are hidden.
            if (StringUtils.isEmpty(connectState.getFirmwareVersion())) {
                int deviceModeIcon = R.drawable.main_ic_device_active;
                // Device id 1, or a keyboard-type device, gets the keyboard/mouse icon instead of
                // the gamepad icon.
                if (connectState.getDeviceId() == 1 || connectState.isKeyboard()) {
                    deviceModeIcon = R.drawable.main_ic_keyboard_mouse_active;
                }
                deviceConnectView.updateState(
                        deviceModeIcon,
                        connectState.getDeviceName(),
                        getString(R.string.unknow_mode),
                        getString(R.string.key_test),
                        R.drawable.main_down_status_solid,
                        R.color.white,
                        true,
                        true, false
                );
                mappingView.setVisibility(View.GONE);
                keyboardMouseView.setVisibility(View.GONE);
            } else {
                //设备已连接
                String mode = "";
                // Driver mode shows whether the driver is active. T mode on a half gamepad shows
                // whether the driver is connected, and a full gamepad in T mode always gets the
                // plain T label. Any other mode leaves the label as an empty string.
                if (connectState.isDriverMode()) {
                    //传统手柄
                    mtkShowTime = 0;
                    mode = getString(connectedByDriver ? R.string.active_already_driver_mode : R.string.traditional_mapping_mode);
                } else if (connectState.isTMode()) {
                    mode = connectState.isHalfGamePad() ? getString(connectedByDriver ? R.string.t_mapping_driver_mode : R.string.t_mapping_mode)
                            : getString(R.string.t_mapping_mode);
                }


                int deviceModeIcon = R.drawable.main_ic_device_active;
                if (connectState.getDeviceId() == 1 || connectState.isKeyboard()) {
                    //键盘手柄
                    deviceModeIcon = R.drawable.main_ic_keyboard_mouse_active;
                }
                // The mode switch is offered unless the phone has a MediaTek chip, where T mode
                // can't run.
                boolean showSwitch = !DeviceChecks.isMtkChip();
                deviceConnectView.updateState(
                        deviceModeIcon,
                        connectState.getDeviceName(),
                        mode,
                        getString(R.string.key_test),
                        R.drawable.main_down_status_solid,
                        R.color.white,
                        true,
                        true, showSwitch
                );

                // The keyboard/mouse card is hidden for keyboard devices and shown for a whole
                // gamepad with id 1 or 2. In every other case its visibility is left as it was.
                if (connectState.isKeyboard()) {
                    keyboardMouseView.setVisibility(View.GONE);
                } else if (connectState.isWholeGamePad() && (connectState.getDeviceId() == 1 || connectState.getDeviceId() == 2)) {
                    keyboardMouseView.setVisibility(View.VISIBLE);
                }

                // Three cases for the mapping card. A half gamepad in T mode on a no-driver phone
                // hides it. While the driver is not connected and the device is not a full gamepad
                // in T mode, it is shown and USB broadcasts are listened to. Otherwise it is
                // hidden with its spinner stopped. The USB receiver is registered only alongside a
                // visible mapping card.
                if (DeviceChecks.isDriverNotRequired() && connectState.isTMode()
                        && connectState.isHalfGamePad()) {
                    mappingView.setVisibility(View.GONE);
                    unregisterUsbReceiver();
                } else if (!connectedByDriver && (!connectState.isTMode() || connectState.isHalfGamePad())) {
                    registerUsbReceiver();
                    mappingView.setVisibility(View.VISIBLE);

                } else {
                    mappingView.setLoading(false);
                    mappingView.setVisibility(View.GONE);
                    unregisterUsbReceiver();
                }


            }

            // Activation prompts and the guide run only while the fragment is visible to the user.
            // Posting the guide check lets the card changes above apply first.
            if (getUserVisibleHint()) {
                checkDriverActivation();
                getUiHandler().post(this::maybeShowGuide);
            }
            // Sent on every refresh of a connected device, not only the first, so repeated events
            // ask the provider for a firmware check repeatedly.
            DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
            provider.sendRemoteAction(activity, "remote_action_check_firmware_update");

        } else {
            //未连接设备
            showDeviceUnconnected();
            // maybeShowGuide requires a connection too, so an open bubble is removed to match.
            dismissGuideBubble();
        }
    }

    /**
     * Resets the device card to the disconnected look with a connect button, hides the other two
     * cards and stops the USB receiver.
     */
    private void showDeviceUnconnected() {
        deviceConnectView.updateState(
                R.drawable.main_ic_device_inactive,
                getString(R.string.device_unconnected),
                getString(R.string.only_tormeren_device_supported),
                getString(R.string.connect_device),
                R.drawable.main_down_status_stroke,
                R.color.colorPrimary,
                false,
                true, false
        );
        mappingView.setVisibility(View.GONE);
        keyboardMouseView.setVisibility(View.GONE);
        unregisterUsbReceiver();
    }

    /**
     * The keyboard/mouse card's text and icon are set only here. updateDeviceState later changes
     * only its visibility.
     */
    private void showKeyboardMouseUnconnected() {
        keyboardMouseView.updateState(
                R.drawable.main_ic_keyboard_mouse_inactive,
                getString(R.string.keyboard_mouse_unconnected),
                getString(R.string.be_computer_after_connected),
                getString(R.string.connected_keyboard_mouse),
                R.drawable.main_down_status_stroke,
                R.color.colorPrimary,
                false,
                true, false
        );
    }

    /**
     * Default content of the mapping card. updateDeviceState changes only its visibility and
     * spinner, never this text.
     */
    private void showMappingInactive() {
        if (mappingView != null) {
            mappingView.updateState(
                    R.drawable.main_ic_mapping_inactive,
                    getString(R.string.mapping_inactive),
                    getString(R.string.only_mapping_active_can_use_device),
                    getString(R.string.active_mapping),
                    R.drawable.main_down_status_stroke,
                    R.color.colorPrimary,
                    false,
                    true, false
            );
        }
    }

    public static DeviceManagerFragment newInstance() {
        return new DeviceManagerFragment();
    }

    /**
     * Rebuilds an existing bubble at the button's current position. When no bubble is shown
     * nothing happens, so this never creates the first bubble. After onPause has removed it, the
     * field is null and this also does nothing.
     */
    private void refreshGuideBubble() {
        if (guideBubble != null)
            getUiHandler().post(() -> {
                dismissGuideBubble();
                showGuideBubble();
            });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_layout_fragment_device_manager;
    }

    @Override
    protected void initData() {
        if (presenter != null) {
            presenter.checkGamepadConfig();
            presenter.checkVivoNotch();
        }
    }

    @Override
    public void onDestroyView() {
        unregisterEventBus();
        unregisterUsbReceiver();
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        getHandler().removeCallbacks(requestStateTask);
        connectState = event;
        if (connectState != null && connectState.isConnected()) {
            handleConnectState(connectState);
        }

        getHandler().removeCallbacks(updateStateTask);
        getHandler().postDelayed(updateStateTask, 500);
    }

    /**
     * Fallback used when no state event has arrived within 500 ms of resume or show.
     */
    private void requestBluetoothState() {
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(asContext(), "remote_action_request_bluetooth_state");
    }

    /**
     * Places the guide bubble just above the first row's start button. The margins count from the
     * decor view's bottom-right corner. With a 1920 px screen height and the button's top at 1500,
     * bottomMargin is 420, so the bubble's bottom edge meets the button's top, and rightMargin
     * lines its right edge up with the button's. Any exception is ignored and leaves no bubble.
     */
    private void showGuideBubble() {
        try {
            RecyclerView.ViewHolder viewHolder = gameRecycler.findViewHolderForAdapterPosition(0);
            // The first row may not be bound yet. In that case nothing is shown and the shown flag
            // stays unset, so a later check can try again.
            if (viewHolder == null) return;
            View startGameBtn = viewHolder.itemView.findViewById(R.id.tv_open);
            if (startGameBtn == null) return;
            // Stored before the bubble is added, so maybeShowGuide never offers it a second time.
            SPUtils.getInstance("sp_app").put("device_guide_start_game", true, true);
            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Rect visibleRect = new Rect();
            startGameBtn.getGlobalVisibleRect(visibleRect);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM | Gravity.END;
            ((FrameLayout.LayoutParams) params).bottomMargin = ScreenUtils.getScreenHeight() - visibleRect.top;
            ((FrameLayout.LayoutParams) params).rightMargin = ScreenUtils.getScreenWidth() - visibleRect.right;
            guideBubble = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.main_layout_bubble, null);
            guideBubble.setArrowDirection(ArrowDirection.BOTTOM);
            ((TextView) guideBubble.findViewById(R.id.tv_bubble)).setText(R.string.main_start_game_from_here_to_use_gamepad);
            guideBubble.setLayoutParams(params);
            // The width is known only after layout, so the arrow is placed at 90% of it in a later
            // post. The null check covers a bubble removed in the meantime.
            guideBubble.post(() -> {
                if (guideBubble != null) {
                    guideBubble.setArrowPosition(guideBubble.getWidth() * 0.9f);
                    guideBubble.postInvalidate();
                }
            });
            decorView.addView(guideBubble);
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns early, for example, when the list holds one item or none, or when the guide was
     * already shown. In driver mode, and for a half gamepad in T mode on a phone that needs the
     * driver, the driver must also be connected.
     */
    private void maybeShowGuide() {
        boolean hasShowGuide = SPUtils.getInstance("sp_app").getBoolean("device_guide_start_game", false);
        if (hasShowGuide) return;
        if (localGameAdapter.getItemCount() <= 1) return;
        if (connectState == null || !connectState.isConnected()) return;
        if (connectState.isDriverMode() && !connectState.isDriverConnected()) return;
        if (connectState.isTMode() && connectState.isHalfGamePad() && !DeviceChecks.isDriverNotRequired() && !connectState.isDriverConnected()) {
            return;
        }
        gameRecycler.post(this::showGuideBubble);
    }

    /**
     * Confirming clears both activation flags, so checkDriverActivation stops prompting until a
     * new driver connection sets the flag again. It then kills the driver, shows a non-cancellable
     * loading message and posts ExitAppEvent(false) 1 s later.
     */
    private void showDriverUpdateDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.driver_update));
        builder.setContent(getString(R.string.driver_update_desc));
        builder.setNegativeText(getString(R.string.driver_update_later));
        builder.setPositiveText(getString(R.string.driver_update_now));
        builder.setCancelable(false);
        builder.setPositiveListener(dialog -> {
            dialog.dismiss();
            SPUtils.getInstance("sp_main").put("sp_main_tcpip_have_able_to_active", false, true);
            SPUtils.getInstance("sp_app").put("drive_has_active", false, true);
            DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
            provider.sendRemoteAction(activity, "remote_action_kill_driver");
            showLoading(getString(R.string.prepare_exit_mapping_and_service), false);
            getHandler().postDelayed(() -> HermesEventBus.getDefault().post(new ExitAppEvent(false)), 1000);
        });
        builder.setNegativeListener(DialogFragment::dismiss);
        builder.show(getFragmentManager(), "driver_update");
    }

    /**
     * The button's listener opens the system full-screen setting without dismissing the dialog
     * itself; only the close button shown here dismisses it.
     */
    private void showFullScreenDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.open_feizhi_full_screen));
        builder.setContent(getString(R.string.open_feizhi_fullscreen_notice));
        builder.setImage(R.drawable.data_ic_vivo_full_screen_notice);
        builder.setSingleText(getString(R.string.go_to_setting_right_now));
        builder.setCancelable(false);
        builder.setShowClose(true);
        builder.setSingleListener(dialog -> FullScreenManager.jumpToFullScreenSetting(activity));
        builder.show(getFragmentManager(), "full_screen_dialog");
    }

    @Override
    public void onPause() {
        // The bubble lives in the activity's decor view, not in this fragment's layout, so it has
        // to be removed explicitly.
        dismissGuideBubble();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the game list, schedules the fallback state request, repositions any open bubble
        // and sends the make-screen-active action to the float provider.
        presenter.loadLocalGames();
        getHandler().removeCallbacks(requestStateTask);
        getHandler().postDelayed(requestStateTask, 500);
        refreshGuideBubble();
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(activity, "remote_action_make_screen_active");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onViewCreated reads back. mtkShowTime is restored with a
        // default of 0.
        outState.putSerializable("device_info", connectState);
        outState.putBoolean("connected_by_driver", connectedByDriver);
        outState.putInt("mtk_show_time", mtkShowTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored values exist before the views are bound, so the updateDeviceState call at the
        // end draws the saved connection instead of the disconnected default.
        if (savedInstanceState != null) {
            connectState = (BluetoothConnectStateEvent) savedInstanceState.getSerializable("device_info");
            connectedByDriver = savedInstanceState.getBoolean("connected_by_driver");
            mtkShowTime = savedInstanceState.getInt("mtk_show_time", 0);
        }
        presenter = new LocalGamePresenterImpl(this);
        deviceConnectView = (DeviceManagerView) findView(R.id.dmv_device_connect_state);
        mappingView = (DeviceManagerView) findView(R.id.dmv_mapping_state);
        keyboardMouseView = (DeviceManagerView) findView(R.id.dmv_keyboard_mouse_state);
        scrollView = (NestedScrollView) findView(R.id.scroll_view);
        mappingView.setVisibility(View.GONE);
        keyboardMouseView.setVisibility(View.GONE);

        gameRecycler = (RecyclerView) findView(R.id.rv_game);
        localGameAdapter = new LocalGameAdapter(null);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView. Any scroll
        // then removes the bubble, whose position was fixed against the button's old place on
        // screen.
        gameRecycler.setNestedScrollingEnabled(false);
        gameRecycler.setLayoutManager(new LinearLayoutManager(asContext()));
        gameRecycler.setAdapter(localGameAdapter);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> dismissGuideBubble());

        localGameAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            LocalGameBean game = localGameAdapter.getItem(position);
            if (game == null) return;
            if (view1.getId() == R.id.tv_more) {
                openCommunityGameDetail(game);
            } else if (view1.getId() == R.id.tv_open) {
                // Type 1 games launch directly, but only while isDeviceReady is false. Other
                // types, and the add row, open the game selection dialog once
                // AppHelper.checkPermission passes.
                if (game.type == 1) {
                    if (!isDeviceReady())
                        AppHelper.launchGame(activity, game.packageName);
                } else {
                    if (AppHelper.checkPermission(activity))
                        showLoadingDialog();
                }
            } else if (view1.getId() == R.id.ll_add) {
                if (AppHelper.checkPermission(activity))
                    showLoadingDialog();
            } else if (view1.getId() == R.id.tv_article) {
                StatisticsReporter.reportArticleRead(getContext(), String.valueOf(game.getArticleId()), "device");
                ARouter.getInstance().build("/community/article")
                        .withString("community_message_title", game.getArticleTitle())
                        .withString("community_message_id", game.getArticleId())
                        .navigation();
            }
        });

        // Returning true consumes the long press, so no click fires after the delete dialog opens.
        localGameAdapter.setOnItemLongClickListener((adapter, view12, position) -> {
            confirmDeleteGame(localGameAdapter.getItem(position));
            return true;
        });

        initState();
        updateDeviceState();
        registerEventBus();
    }

    @Override
    public void onUserHidden() {
        dismissGuideBubble();
        super.onUserHidden();
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
        if (presenter != null) {
            presenter.loadLocalGames();
        }
        getHandler().removeCallbacks(requestStateTask);
        getHandler().postDelayed(requestStateTask, 500);
        refreshGuideBubble();
    }

    private void dismissGuideBubble() {
        // Errors here, such as no activity being attached, are ignored, and in that case
        // guideBubble keeps its value.
        try {
            if (guideBubble != null) {
                FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
                decorView.removeView(guideBubble);
                guideBubble = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showGamepadConfigResult(Observable<Boolean> result) {
        // A false result and an error both lead to the permission-failed dialog. Binding to the
        // lifecycle drops the result once the fragment is gone.
        result.compose(bindToLifecycle()).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (!aBoolean)
                    showPermissionFailedDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showPermissionFailedDialog();
            }
        });
    }

    @Override
    public void showFullScreenNotchResult(Observable<Boolean> result) {
        // Only a true result shows the full-screen dialog. Errors fall through to NetObserver's
        // default handling.
        result.compose(bindToLifecycle()).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean)
                    showFullScreenDialog();
            }
        });
    }

    /**
     * Fetches the community strategy for the game's package and opens the game detail page with
     * the returned data. Error code -101 shows the network-error toast and every other failure
     * shows the API-error toast. The loading dialog follows onLoading.
     */
    private void openCommunityGameDetail(LocalGameBean localGameBean) {
        NetClient.getInstance().getRetrofit().create(MainApiService.class)
                .getCommunityGameStrategy(localGameBean.packageName)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<CommunityGameCat>>() {
                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (code == -101)
                            ToastUtils.showToast(getString(R.string.net_error_notice));
                        else ToastUtils.showToast(getString(R.string.api_error_notice));
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommunityGameCat> baseResponse) {
                        ARouter.getInstance().build("/community/game_detail")
                                .withSerializable("game_cat", baseResponse.data)
                                .navigation();
                    }

                    @Override
                    public void onLoading(boolean b) {
                        super.onLoading(b);
                        if (b)
                            showLoading(getString(R.string.loading), true);
                        else
                            dismissLoading();
                    }
                });
    }

    /**
     * Sets all three cards to their disconnected defaults and wires their buttons. The later state
     * updates change the cards but never these listeners.
     */
    private void initState() {
        showDeviceUnconnected();
        showMappingInactive();
        showKeyboardMouseUnconnected();

        deviceConnectView.setOperateListener(new DeviceManagerView.OperateListener() {
            @Override
            public void onConnect() {
                //连接手柄
                DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                provider.sendRemoteAction(activity, "remote_action_make_screen_active");
                ARouter.getInstance().build("/device/connection").navigation();
                // Opens the connection page after asking the provider to make the screen active.
                StatisticsReporter.reportCommonEvent(getContext(), "外设管理_点击连接手柄");
            }

            // This button acts as the key test. The checks run in order and the first match wins:
            // not connected; driver mode without the driver; a half gamepad in T mode whose needed
            // driver is not connected; device id 1 that is not a keyboard. A null connectState
            // skips every toast and reaches the last check, where isDeviceReady is false, so the
            // test page opens.
            @Override
            public void onDisconnect() {
                //手柄测试
                if (connectState != null && !connectState.isConnected()) {
                    ToastUtils.showToast(getString(R.string.device_unconnected));
                } else if (connectState != null && connectState.isDriverMode() && !connectedByDriver) {
                    ToastUtils.showToast(getString(R.string.active_mapping_before_testing));
                } else if (connectState != null
                        && connectState.isTMode()
                        && connectState.isHalfGamePad()
                        && !connectedByDriver
                        && !DeviceChecks.isDriverNotRequired()) {
                    ToastUtils.showToast(getString(R.string.active_mapping_before_testing));
                } else if (connectState != null && connectState.getDeviceId() == 1 && !connectState.isKeyboard()) {
                    // 手柄键盘混合模式需要连接外部键盘鼠标
                    ToastUtils.showToast(getString(R.string.device_please_connect_keyboard_and_mouse));
                } else if (!isDeviceReady()) {
                    ARouter.getInstance().build("/device/mapping_test")
                            .navigation();
                    StatisticsReporter.reportCommonEvent(getContext(), "外设管理_点击手柄测试");
                }
            }

            @Override
            public void onSwitch() {
                //模式切换
                ARouter.getInstance().build("/device/switch_mode").navigation();
                StatisticsReporter.reportCommonEvent(getContext(), "外设管理_点击模式切换");
            }
        });
        mappingView.setOperateListener(new DeviceManagerView.OperateListener() {
            @Override
            public void onConnect() {
                // Repeated taps while a request is in flight are ignored.
                if (mappingView.isLoading())
                    return;
                // Developer options off sends the user to the activation page with the
                // developer-options jump. With all USB permissions on, a driver connect request is
                // sent. Any other case opens activation without the jump.
                if (!DevelopmentUtils.isDevelopmentSettingsEnabled(DeviceManagerFragment.this.getContext())) {
                    // 没有开开发者模式的
                    showActivationDialog(true);
                } else if (DevelopmentUtils.checkAllUsbPermissionEnabled(DeviceManagerFragment.this.getContext())) {
                    //USB权限已全部开启--驱动连接
                    driverConnectPending = true;
                    DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                    provider.sendRemoteAction(asContext(), "remote_action_driver_connect_request");
                    mappingView.setLoading(true);
                    // Timeout example: the request goes out at t=0, and if no successful driver
                    // event or refusal reply has arrived by t=7 s, the spinner stops and the
                    // activation page opens. Either of those events clears driverConnectPending
                    // first, which turns this check into a no-op.
                    mappingView.postDelayed(() -> {
                        if (!connectedByDriver && driverConnectPending) {
                            //超时未连接则打开激活页面
                            driverConnectPending = false;
                            if (mappingView != null)
                                mappingView.setLoading(false);
                            showActivationDialog(false);
                        }
                    }, 7000);
                } else {
                    //USB权限未全部开启
                    showActivationDialog(false);
                }
            }

            @Override
            public void onDisconnect() {

            }

            @Override
            public void onSwitch() {

            }
        });
        keyboardMouseView.setOperateListener(new DeviceManagerView.OperateListener() {
            @Override
            public void onConnect() {
                // Navigates only when the device id is not -1, passing the id as type.
                // connectState must be non-null by the time this card can be clicked.
                if (connectState.getDeviceId() != -1) {
                    ARouter.getInstance().build("/device/keyboard_connection")
                            .withInt("type", connectState.getDeviceId())
                            .navigation();
                }
            }

            @Override
            public void onDisconnect() {

            }

            @Override
            public void onSwitch() {

            }
        });
    }

    /**
     * Reads the device name from connectState, so a state must have arrived. needJumpDev is passed
     * on as show_open_dev.
     */
    private void showActivationDialog(boolean needJumpDev) {
        ARouter.getInstance().build("/device/activation")
                .withString("device_name", connectState.getDeviceName())
                .withBoolean("show_open_dev", needJumpDev)
                .navigation();
    }

    private void showLoadingDialog() {
        // With no fragment manager, as when the fragment is detached, nothing is shown. The dialog
        // is kept so showLocalGames can close it.
        if (getFragmentManager() == null) return;
        loadingDialog = new GameSelectDialog();
        loadingDialog.show(getFragmentManager(), GameSelectDialog.class.getSimpleName());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DriverConnectEvent event) {
        // Ignored before any Bluetooth state exists, and a full gamepad in T mode is ignored
        // entirely, leaving connectedByDriver unchanged. A successful connection stores the
        // activation flag that checkDriverActivation reads and ends any pending request.
        if (connectState == null) return;
        getHandler().removeCallbacks(requestStateTask);
        if (connectState.isTMode() && !connectState.isHalfGamePad()) {
            return;
        }
        connectedByDriver = event.connectByDriver;
        if (connectedByDriver) {
            SPUtils.getInstance("sp_app").put("drive_has_active", true);
            driverConnectPending = false;
        }

        connectState.setDriverConnected(connectedByDriver);
        connectState.setDriverVersion(DeviceChecks.formatDriverVersion(event.driverVersion));
        getHandler().removeCallbacks(updateStateTask);
        getHandler().postDelayed(updateStateTask, 500);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceModeEvent event) {
        // Updates the mode in place and redraws through the same 500 ms debounce.
        if (connectState == null) return;
        connectState.setDeviceMode(event.deviceMode);
        getHandler().removeCallbacks(requestStateTask);
        getHandler().removeCallbacks(updateStateTask);
        getHandler().postDelayed(updateStateTask, 500);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SocketConnectingEvent event) {
        //loading最多显示五秒
        if (mappingView != null) {
            // Removing the sticky event keeps a later registration from replaying it and
            // restarting the spinner. The spinner then stops after 5 s unless the driver connected
            // in the meantime.
            HermesEventBus.getDefault().removeStickyEvent(SocketConnectingEvent.class);
            mappingView.post(() -> {
                mappingView.setLoading(true);
            });
            mappingView.postDelayed(() -> {
                if (!connectedByDriver && mappingView != null) {
                    mappingView.setLoading(false);
                }
            }, 5000);

        }
    }

    @Override
    public void showLocalGames(List<LocalGameBean> localGameBeans, boolean isInit) {
        // Closes the game selection dialog, if one is open, when the list arrives. On the initial
        // load, the list is also passed to LocalGameHelper together with the presenter.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        localGameAdapter.setNewData(localGameBeans);
        if (isInit)
            LocalGameHelper.bindLocalGames(presenter, localGameBeans);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DriverNeedUpdate event) {
        // The sticky event is not removed, so it is delivered again on each registration.
        showDriverUpdateDialog();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FirmwareNeedUpdateEvent event) {
        // The dialog reads connectState, so it is skipped with no connected device.
        if (connectState == null || !connectState.isConnected())
            return;
        showFirmwareUpdateDialog(event.mFirmwareInfoBean);
    }

    private void showFirmwareUpdateDialog(FirmwareInfoBean info) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.firmware_update));
        // Format arguments in order: the current firmware version, the new version, then its
        // description.
        builder.setContent(String.format(getString(R.string.new_firmware_version_use_from_to_), connectState.getFirmwareVersion(), info.version, info.desc));
        builder.setNegativeText(getString(R.string.ignore));
        builder.setPositiveText(getString(R.string.upgrade));
        builder.setCancelable(false);
        builder.setPositiveListener(dialog -> {
            dialog.dismiss();
            // Confirming opens the upgrade page with the device's name, address, type from its
            // name, current firmware and auto-DFU support.
            ARouter.getInstance().build("/device/firmware_upgrade")
                    .withString("device_name", connectState.getDeviceName())
                    .withString("device_address", connectState.getDeviceMac())
                    .withInt("key_device_id", BleDeviceUtils.getDeviceType(connectState.getDeviceName()))
                    .withString("firmware_version", connectState.getFirmwareVersion())
                    .withBoolean("key_support_t", connectState.getSupportAutoDfu())
                    .navigation(getActivity());
        });
        builder.setNegativeListener(DialogFragment::dismiss);
        builder.show(getFragmentManager(), "firmware_update");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DriverConnectRequestEvent event) {
        // The reply to the mapping card's request. The sticky copy is removed so it is not
        // replayed, and the spinner stops either way. A refusal opens activation, without the
        // developer-options extra, only while the request is still pending, which also disarms the
        // 7 s timeout.
        HermesEventBus.getDefault().removeStickyEvent(DriverConnectRequestEvent.class);
        if (mappingView != null) {
            mappingView.setLoading(false);
            if (!event.active && driverConnectPending) {
                driverConnectPending = false;
                ARouter.getInstance().build("/device/activation")
                        .withString("device_name", connectState.getDeviceName())
                        .navigation();

            }
        }
    }

    /**
     * Cancellable confirmation; only the positive button deletes.
     */
    private void confirmDeleteGame(LocalGameBean localGameBean) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.delete_config));
        builder.setContent(getString(R.string.delete_local_game_config));
        builder.setNegativeText(getString(R.string.cancel));
        builder.setPositiveText(getString(R.string.confirm));
        builder.setCancelable(true);
        builder.setPositiveListener(confirmDialog -> {
            confirmDialog.dismiss();
            deleteLocalGame(localGameBean);
        });
        builder.setNegativeListener(DialogFragment::dismiss);
        builder.show(getFragmentManager(), "delete");
    }

    private void deleteLocalGame(LocalGameBean localGameBean) {
        showLoading(getString(R.string.deleting), true);
        // Runs on an IO thread. Configs for the package are always deleted. The game record goes
        // only when no channel record with this package as prefix remains, and then only the first
        // matching GameBean is removed. One dummy item is emitted so onNext can reload the list;
        // an error only hides the loading message.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String packageName = localGameBean.packageName;
            GameConfigRepository.deleteConfigs(packageName);

            // 没有其他渠道包时才删除游戏记录
            if (DBManager.getInstance().getGameChannelBeansWithPrefix(packageName).size() == 0) {

                Box<GameBean> gameBox = DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
                QueryBuilder<GameBean> gameBuilder = gameBox.query();
                gameBuilder.equal(GameBean_.packageName, packageName);
                GameBean gameBean = gameBuilder.build().findFirst();
                if (gameBean != null)
                    gameBox.remove(gameBean);
            }
            emitter.onNext(new Object());
            emitter.onComplete();
        }).compose(bindToLifecycle())
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new NetObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        presenter.loadLocalGames();
                        dismissLoading();
                    }
                });
    }

    private void handleConnectState(BluetoothConnectStateEvent deviceInfo) {
        if (deviceInfo == null || !deviceInfo.isConnected())
            return;
        // A result of -1 skips the mode check. Any other value is compared with the device's
        // mapping mode, and a mismatch shows a non-cancellable dialog leading to the connection
        // page with action mode 1, but only while the fragment is visible.
        int checkModeResult = ConnectModeResolver.resolveMode(deviceInfo);
        if (checkModeResult != -1) {
            // 判断是否为当前需要连接的模式，不是则弹出切换模式对话框
            if (checkModeResult != deviceInfo.getMappingMode()) {
                if (getUserVisibleHint()) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                    builder.setContent(getString(R.string.main_switch_mode_hint));
                    builder.setCancelable(false);
                    builder.setSingleText(getString(R.string.main_switch_mode));
                    builder.setSingleListener(dialog -> {
                        dialog.dismiss();
                        ARouter.getInstance().build("/device/connection")
                                .withInt("key_connection_action_mode", 1)
                                .navigation();
                    });
                    builder.build().show(getChildFragmentManager(), ConfirmDialog.class.getSimpleName());
                }
            }
        }

        // Runs for every connected state event, whether visible or not, and whatever the mode
        // check found. The tag checks in showUsbDebugDialog stop a second dialog from stacking
        // once one is shown.
        checkDriverActivation();
    }

    private void unregisterUsbReceiver() {
        // Unregistering a receiver that is not registered throws; ignoring that lets this be
        // called whether or not it is registered.
        try {
            getContext().unregisterReceiver(usbStateReceiver);
        } catch (Exception ignored) {
        }

    }

    private void registerUsbReceiver() {
        IntentFilter usbFilter = new IntentFilter();
        // updateDeviceState may call this on every refresh while the mapping card is visible.
        usbFilter.addAction("android.hardware.usb.action.USB_STATE");
        getContext().registerReceiver(usbStateReceiver, usbFilter);
    }

    private void showPermissionFailedDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.read_write_permission_failed));
        builder.setContent(getString(R.string.read_write_permission_failed_notice));
        builder.setSingleText(getString(R.string.go_to_setting_right_now));
        builder.setCancelable(false);
        // The button dismisses the dialog and hands the activity to the app-settings helper.
        builder.setSingleListener(dialog -> {
            dialog.dismiss();
            FloatWindowParamManager.getAppDetailSettingIntent(activity);
        });
        builder.show(getFragmentManager(), "read_write_failed");
    }

    private void showUsbDebugDialog() {
        // Shown only while not waiting on developer settings and while neither this dialog nor the
        // activation help dialog is already open. The GIF depends on the ROM: Huawei, then MIUI,
        // then a generic one.
        if (!waitingForDebugSettings && getFragmentManager().findFragmentByTag("request_open_debugging") == null
                && getFragmentManager().findFragmentByTag("show_activation_help") == null
        ) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            int resource = RomUtils.isHuaweiRom() ?
                    R.drawable.device_gif_open_usb_huawei :
                    RomUtils.isMiuiRom() ? R.drawable.device_gif_open_usb_debug_xiaomi : R.drawable.device_gif_open_usb_debug;
            builder.setTitle(getString(R.string.title_developer_options));
            builder.setContent(getString(R.string.open_usb_debugging_required));
            builder.setImage(resource);
            builder.setSingleText(getString(R.string.go_to_open_usb_debug));
            builder.setShowClose(true);
            builder.setCancelable(false);
            builder.setSingleListener(dialog -> {
                dialog.dismiss();
                // After 300 ms, a fragment that is still resumed means no settings screen covered
                // it, so the developer-mode guide is shown. Otherwise waiting is cleared, so the
                // next check can prompt again.
                getUiHandler().postDelayed(() -> {
                    if (isResumed()) {
                        showDeveloperModeDialog();
                    } else {
                        waitingForDebugSettings = false;
                    }
                }, 300);
                waitingForDebugSettings = true;
                IntentUtil.startDevSettingActivity(getContext());
            });
            builder.show(getFragmentManager(), "request_open_debugging");
        }
    }

    private void showDeveloperModeDialog() {
        // Only one copy at a time. ROMs not matched below keep the Huawei text and image. The
        // button clears the waiting flag and opens the about-phone page.
        if (getFragmentManager().findFragmentByTag("request_open_develop_mode") != null) {
            return;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        int resNotice = R.string.open_dev_page_notice_huawei;
        int resGif = R.drawable.device_bg_open_dev_page_huawei;
        if (RomUtils.isMiuiRom()) {
            resNotice = R.string.open_dev_page_notice_miui;
            resGif = R.drawable.device_bg_open_dev_xiaomi;
        } else if (RomUtils.isHuaweiRom()) {
            resNotice = R.string.open_dev_page_notice_huawei;
            resGif = R.drawable.device_bg_open_dev_page_huawei;
        } else if (RomUtils.isVivoRom()) {
            resNotice = R.string.open_dev_page_notice_vivo;
            resGif = R.drawable.device_bg_open_dev_vivo;
        } else if (RomUtils.isMeizuRom()) {
            resNotice = R.string.open_dev_page_notice_meizu;
            resGif = R.drawable.device_bg_open_dev_meizu;
        }
        builder.setTitle(getString(R.string.title_developer_options));
        builder.setContent(getString(resNotice));
        builder.setImage(resGif);
        builder.setSingleText(getString(R.string.go_to_open_usb_debug));
        builder.setShowClose(true);
        builder.setCancelable(false);
        builder.setSingleListener(dialog -> {
            dialog.dismiss();
            waitingForDebugSettings = false;
            IntentUtil.goAboutPhone(getContext());
        });
        builder.show(getFragmentManager(), "request_open_develop_mode");
    }

    /**
     * Both buttons dismiss with state loss allowed, so a dismissal after the fragment's state was
     * saved does not throw. Confirming opens activation, with the developer-options jump when
     * developer settings are off.
     */
    void showActivationHelpDialog(Context context) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.title_developer_options));
        builder.setContent(getString(R.string.device_activation_help_msg));
        builder.setPositiveText(getString(R.string.device_activation_help));
        builder.setCancelable(false);
        builder.setNegativeText(getString(R.string.cancel));
        builder.setNegativeListener(DialogFragment::dismissAllowingStateLoss);
        builder.setPositiveListener(dialog -> {
            dialog.dismissAllowingStateLoss();
            showActivationDialog(!DevelopmentUtils.isDevelopmentSettingsEnabled(context));
        });
        builder.show(getFragmentManager(), "show_activation_help");
    }

    /**
     * On a USB connect broadcast while some USB permission is still off, shows the activation help
     * dialog. A null action is compared as an empty string and never matches.
     */
    private BroadcastReceiver usbStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.hardware.usb.action.USB_STATE".equals(StringUtils.null2Length0(intent.getAction()))) {
                if (intent.getExtras().getBoolean("connected")) {
                    if (!DevelopmentUtils.checkAllUsbPermissionEnabled(context)) {
                        showActivationHelpDialog(context);
                    }
                }
            }
        }
    };

}
