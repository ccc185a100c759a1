/*
 * Hosts the device activation guide as a sequence of fragments swapped into one container.
 * onCreate injects the routed extras, derives activeType from the device name and calls
 * routeToNextStep, which picks the first page. Each page then calls back through one of the
 * listener interfaces, and those callbacks replace the container's fragment, with later steps put
 * on the back stack. A USB state broadcast and sticky EventBus events feed back into the same
 * routing, and the toolbar title follows whichever fragment is attached or left on top.
 */
package com.tormeren.device_manager.ui.device_active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.device.BleDeviceUtils;
import app.cfg.DeviceState;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.BaseToolbarActivity;
import app.log.BaseToolbarFragment;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.DevelopmentUtils;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RomUtils;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DriverConnectEvent;
import com.tormeren.device_manager.ui.connection.DeviceConnectionFragment;
import com.tormeren.device_manager.ui.switch_mode.ChooseModeFragment;
import com.tormeren.device_manager.ui.switch_mode.ModeChangeResultFragment;
import com.tormeren.device_manager.ui.switch_mode.SwitchDeviceModeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备激活引导页面
 */
@Route(path = "/device/activation")
public class DriverActivationActivity extends BaseToolbarActivity implements SwitchDeviceModeFragment.SwitchDeviceModeListener,
        ChooseModeFragment.ChooseModeListener, UsbDebugGuideFragment.UsbGuideCallback, ActiveStepFragment.ActiveStepCallback,
        OpenDevPageFragment.OpenDevPageListener, HuaweiUsbActiveFragment.ActiveCallback, FragmentManager.OnBackStackChangedListener {

    @Autowired(name = "device_name")
    String deviceName;
    @Autowired(name = "show_open_dev")
    boolean showOpenDev;
    /**
     * Written only by the sticky BluetoothConnectStateEvent handler and read by routeToNextStep.
     */
    private boolean tModeEnabled;
    private int activeType;
    /**
     * True between onResume and onPause; onOpenSettings checks it after a delay to learn whether
     * the settings screen actually opened.
     */
    private boolean resumed = false;

    private BroadcastReceiver usbStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // USB 插入且 USB 相关权限未全部开启时, 重新走激活引导
            if ("android.hardware.usb.action.USB_STATE".equals(StringUtils.null2Length0(intent.getAction()))) {
                if (intent.getExtras().getBoolean("connected") && !DevelopmentUtils.checkAllUsbPermissionEnabled(context)) {
                    routeToNextStep();
                }
            }
        }
    };

    private void registerUsbReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.hardware.usb.action.USB_STATE");
        registerReceiver(usbStateReceiver, filter);
    }

    private void showConnectionPage() {
        Fragment connectFragment = DeviceConnectionFragment.Companion.newInstance(-1, null);
        // The false flag adds no back-stack entry, so the connection page replaces the guide
        // outright and Back does not return to an activation step.
        FragmentUtils.replace(getSupportFragmentManager(), connectFragment, ViewIds.fl_container, false);
    }

    /**
     * The checks run in order and the first match wins. The show_open_dev extra leads to the
     * developer-settings guide. A non-empty device name with DeviceChecks.isMtkChip(), or T mode
     * with device mode 2, goes straight to UsbDebugGuideFragment. Anything else goes to the
     * mode-switch page. The USB receiver calls this again, so the same choice may be made
     * repeatedly.
     */
    private void routeToNextStep() {
        if (showOpenDev) {
            // false keeps this first page off the back stack.
            openDevSettingsGuide(false);
        } else if (!StringUtils.isEmpty(deviceName) && DeviceChecks.isMtkChip()) {
            onTraditionModeClick();
        } else if (tModeEnabled && DeviceState.getInstance().getDeviceMode() == 2) {
            onTraditionModeClick();
        } else {
            // 切换设备模式
            if (findFragment(SwitchDeviceModeFragment.class.getSimpleName()) == null) {
                Fragment switchFragment = SwitchDeviceModeFragment.newInstance();
                FragmentUtils.replace(getSupportFragmentManager(), switchFragment, ViewIds.fl_container);
            }
        }
    }

    private void unregisterUsbReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch lets onDestroy go on to super.onDestroy.
        try {
            unregisterReceiver(usbStateReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 直接使用传统模式
     */
    @Override
    public void onTraditionModeClick() {
        Fragment fragment = UsbDebugGuideFragment.newInstance();
        FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container);
    }

    @Override
    public void onNextStep(int step) {
        if (step == 0) {
            UsbDebugGuideFragment fragment = UsbDebugGuideFragment.newInstance();
            FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container);
        }
        if (step == 1) {
            BaseToolbarFragment fragment = RomUtils.isHuaweiRom() ? HuaweiUsbActiveFragment.newInstance() : ActiveStepFragment.newInstance(activeType);
            // The true flag puts each step on the back stack, so Back returns to the previous
            // step.
            FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container, true);
        }
        if (step == 2) {
            BaseToolbarFragment fragment = RomUtils.isHuaweiRom() ? ActiveStepFragment.newInstance(activeType) : ActiveStepFragment2.newInstance(activeType);
            FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container, true);
        }
        if (step == 3) {
            ActiveStepFragment2 fragment = ActiveStepFragment2.newInstance(activeType);
            FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container, true);
        }
    }

    @Override
    public void requestOpenDevSettings() {
        // Returns to the page below when there is one; with an empty back stack the whole activity
        // closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The title follows the fragment FragmentUtils.getTop returns. A null result leaves the current
     * title unchanged.
     */
    @Override
    public void onBackStackChanged() {
        Fragment fragment = FragmentUtils.getTop(getSupportFragmentManager());
        if (fragment != null) {
            updateTitle(fragment);
        }
    }

    @Override
    public void onFlashPlayClick() {
        ChooseModeFragment fragment = ChooseModeFragment.newInstance();
        FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container, true);
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for every attached fragment, including a first page added without a back-stack
        // entry, which onBackStackChanged alone would miss.
        updateTitle(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede mapDeviceTypeToActiveType, because injection is what fills deviceName and
        // showOpenDev from the intent.
        ARouter.getInstance().inject(this);
        initToolbar();
        // Comes before routeToNextStep, so a sticky BluetoothConnectStateEvent already posted is
        // delivered on registration and sets tModeEnabled before the first routing decision.
        registerEventBus();
        registerUsbReceiver();
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        activeType = mapDeviceTypeToActiveType(deviceName);
        StatisticsReporter.reportAppEvent(this, "进入激活引导");
        routeToNextStep();
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        unregisterUsbReceiver();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        tModeEnabled = event.isTMode();
    }

    /**
     * 激活流程的事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DriverConnectEvent event) {
        // Because the subscription is sticky, an event posted before this activity registered is
        // also delivered at registration and is handled the same way.
        if (event.connectByDriver) {
            // 显示连接界面
            showConnectionPage();
            StatisticsReporter.reportAppEvent(this, "激活成功");
        } else {
            StatisticsReporter.reportAppEvent(this, "激活失败");
        }
    }

    private int mapDeviceTypeToActiveType(String deviceName) {
        // Example: a device type of 8 yields activeType 5, and 10 yields 6; any type not listed
        // yields 3.
        int deviceType = BleDeviceUtils.getDeviceType(deviceName);
        if (deviceType == 2) {
            return 1;
        } else if (deviceType == 1) {
            return 2;
        } else if (deviceType == 5) {
            return 4;
        } else if (deviceType == 8) {
            return 5;
        } else if (deviceType == 10) {
            return 6;
        } else {
            return 3;
        }
    }

    @Override
    public void onModeSelected(int mode, String keyword, String deviceName) {
        ModeChangeResultFragment fragment = ModeChangeResultFragment.newInstance(mode, keyword, deviceName);
        FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container);
    }

    private void openDevSettingsGuide(boolean isAdd) {
        // On the listed ROMs the in-app OpenDevPageFragment is shown. Any other ROM gets a web
        // guide page through the /web/main route instead, and isAdd is then ignored.
        if (RomUtils.isVivoRom() || RomUtils.isOppoRom() || RomUtils.isHuaweiRom() || RomUtils.isMiuiRom() || RomUtils.isMeizuRom()) {
            Fragment devPageFragment = OpenDevPageFragment.newInstance();
            FragmentUtils.replace(getSupportFragmentManager(), devPageFragment, ViewIds.fl_container, isAdd);
        } else {
            ARouter.getInstance()
                    .build("/web/main")
                    .withString("web_title", getString(StringIds.guide_open_dev_page))
                    .withString("web_url", "http://home.devices.example/read.php?id=724&hideTop=1")
                    .navigation();
        }
    }

    @Override
    public void onOpenSettings() {
        // There are three outcomes. If developer options are off, the guide is shown at once. If
        // launching the developer settings screen throws, the guide is shown as well. If the
        // launch succeeds, it is checked again 300 ms later.
        if (!DevelopmentUtils.isDevelopmentSettingsEnabled(this)) {
            openDevSettingsGuide(true);
        } else {
            // 尝试直接启动开发者选项
            try {
                IntentUtil.startDevSettingActivity(this);
            } catch (Exception e) {
                openDevSettingsGuide(true);
                return;
            }

            // If the settings screen opened, onPause has cleared resumed by then and nothing
            // happens. If this activity is still resumed, the guide is shown as a fallback.
            getUiHandler().postDelayed(() -> {
                if (resumed) {
                    openDevSettingsGuide(true);
                }
            }, 300);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning true for every item marks all menu selections as handled, not only home.
        return true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment_with_toolbar;
    }

    private void updateTitle(final Fragment fragment) {
        if (titleView == null) {
            return;
        }
        if (fragment instanceof UsbDebugGuideFragment
                || fragment instanceof ActiveStepFragment
                || fragment instanceof ActiveStepFragment2
                || fragment instanceof HuaweiUsbActiveFragment
                || fragment instanceof ModeChangeResultFragment) {
            // Every step page shares one title chosen by activeType. For example, activeType 6 has
            // no case of its own and takes the default title, the same as 3.
            switch (activeType) {
                case 1:
                    titleView.setText(getString(StringIds.wee_active));
                    break;
                case 2:
                    titleView.setText(getString(StringIds.q1_active));
                    break;
                case 3:
                    titleView.setText(StringIds.xiao_you_active);
                    break;
                case 4:
                    titleView.setText(StringIds.d1_active);
                    break;
                case 5:
                    titleView.setText(StringIds.wasp2_active);
                    break;
                default:
                    titleView.setText(StringIds.xiao_you_active);
                    break;
            }
        } else if (fragment instanceof ChooseModeFragment) {
            titleView.setText(getString(StringIds.flash_play_mode));
        } else if (fragment instanceof OpenDevPageFragment) {
            titleView.setText(StringIds.go_to_dev_page);
        } else if (fragment instanceof SwitchDeviceModeFragment) {
            // Any other fragment, such as the connection page, leaves the title as it was.
            titleView.setText(getString(StringIds.device_type_choose));
        }
    }
}
