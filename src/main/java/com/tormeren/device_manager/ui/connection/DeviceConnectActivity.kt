/*
 * Hosts the device connection wizard and picks its first screen from the injected route extras.
 * With a device id it shows that device's detail, otherwise it adds the DeviceConnectionFragment2
 * list. It remembers the top BaseBluetoothFragment through fragment attach and back stack
 * callbacks, so connection events can drive it. When a connected device reports a mapping mode
 * different from the resolved target, it sends a remote switch action and tells that fragment to
 * reconnect. When the modes match, it replaces the content with ConnectSucceedFragment. Entering
 * and leaving the wizard are reported as statistics events.
 */
package com.tormeren.device_manager.ui.connection

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.device.BleDeviceUtils
import app.log.AppLog
import app.log.BaseToolbarActivity
import app.behavior.FloatBehaviorTracker
import app.bluetooth.connect.BluetoothConnectFragment as BaseBluetoothFragment
import app.core.StatisticsReporter
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import app.mapping.mode.ConnectModeResolver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.tormeren.action.DeviceSwitchModeStatisticsLog
import com.tormeren.baseProvider.DeviceBaseProvider
import com.tormeren.data.event.BluetoothConnectStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/device/connection")
class DeviceConnectActivity : BaseToolbarActivity(), DeviceConnectionFragment2.ConnectionCallback,
    FragmentManager.OnBackStackChangedListener {

    /**
     * 连接模式：0-连接手柄 1-模式切换 2-固件升级
     */
    @JvmField
    @Autowired(name = "key_connection_action_mode")
    var connectionActionMode = 0

    @JvmField
    @Autowired(name = "key_device_id")
    var deviceId = -1

    /**
     * Only assigned once a BaseBluetoothFragment attaches or tops the back stack, so every reader
     * checks isInitialized first.
     */
    private lateinit var currentFragment: Fragment

    override fun getLayoutResId(): Int
        = LayoutRes.activity_fragment_with_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before openConnectFragment and the report below, because both read the injected
        // connectionActionMode and deviceId.
        ARouter.getInstance().inject(this)
        initToolbar()
        registerEventBus()
        supportFragmentManager.addOnBackStackChangedListener(this)

        openConnectFragment()
        FloatBehaviorTracker.getInstance().sendUserBehavior(this, "连接手柄")
        // The label gets a suffix for modes 0 to 2 and no suffix for any other value.
        StatisticsReporter.reportCommonEvent(
            this, "进入连接向导" + when (connectionActionMode) {
                0 -> "：连接手柄"
                1 -> "：模式切换"
                2 -> "：固件升级"
                else -> ""
            }
        )
    }

    override fun onDestroy() {
        StatisticsReporter.reportCommonEvent(this, "退出连接向导")
        unregisterEventBus()
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    /**
     * Unlike injection, missing extras here reset the fields to 0 and -1 rather than keeping the
     * previous values. The first screen is then chosen again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        connectionActionMode = intent?.getIntExtra(
            "key_connection_action_mode",
            0
        ) ?: 0
        deviceId = intent?.getIntExtra("key_device_id", -1) ?: -1
        openConnectFragment()
    }

    /**
     * Returns true for every item, so all menu selections are consumed. Only Home acts, by going
     * through back handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        updateCurrentFragment(fragment)
    }

    /**
     * Fragments that are not BaseBluetoothFragment leave the previous current fragment in place.
     * Only DeviceConnectionFragment2 resets the title.
     */
    private fun updateCurrentFragment(fragment: Fragment) {
        if (fragment is BaseBluetoothFragment) {
            currentFragment = fragment
            if (fragment is DeviceConnectionFragment2) {
                titleView?.setText(StringIds.device)
            }
        }
    }

    /**
     * Because the subscription is sticky, the last connection event can also arrive right after
     * registration in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: BluetoothConnectStateEvent) {
        AppLog.logInfo("Bluetooth " + DeviceConnectActivity::class.java.simpleName + " DeviceModeSwitchManager " + event.toString())
        if (event.isConnected) {
            val mode = ConnectModeResolver.resolveMode(event)
            // A resolved mode of -1 means nothing is done for this event.
            if (mode == -1) {
                return
            }
            // Example: resolved mode 1 with event.mappingMode 0 calls switchMode(1), which sends
            // the remote_action_switch_mode_t action. Resolved modes other than 0, 1, 3 and 5 do
            // nothing.
            if (event.mappingMode != mode) {
                when (mode) {
                    0 -> {
                        switchMode(0, event)
                    }
                    1 -> {
                        switchMode(1, event)
                    }
                    3 -> {
                        switchMode(3, event)
                    }
                    5 -> {
                        // This guards the lateinit field, which throws if it is read before any
                        // Bluetooth fragment has been recorded.
                        if (::currentFragment.isInitialized && currentFragment is BaseBluetoothFragment) {
                            // This -1 is passed as the destination mode of the log entry. Unlike
                            // switchMode, this path sends no remote action and reconnects at once
                            // with false.
                            val switchFromDriverMode = -1
                            logSwitchMode("大厅连接", switchFromDriverMode, false, event)
                            (currentFragment as BaseBluetoothFragment).showLoading(
                                getString(StringIds.feizhi_connecting_wait),
                                false
                            )
                            (currentFragment as BaseBluetoothFragment).reconnectDevice(
                                false, event.deviceId
                            )
                        }
                    }
                    else -> {}
                }
            } else {
                showConnectSucceed()
            }
        }
    }

    /**
     * getTop returns null when the manager has no fragment, and the current fragment is then kept.
     */
    override fun onBackStackChanged() {
        val fragment = FragmentUtils.getTop(supportFragmentManager)
        if (fragment != null) {
            updateCurrentFragment(fragment)
        }
    }

    /**
     * The activity finishes first, and the test screen is then opened through the router.
     */
    override fun onGuideRequested() {
        finish()
        ARouter.getInstance().build("/device/stinger_test").navigation()
    }

    /**
     * Mode 0 sets the device-named title and swaps in DeviceConnectionFragment. Mode 2 opens the
     * firmware update scan with the device id and key_support_t false. Mode 1 and any other value
     * do nothing.
     */
    override fun showDeviceDetail(deviceId: Int, addToBackStack: Boolean, device: BluetoothDevice?) {
        when (connectionActionMode) {
            0 -> {
                titleView!!.text = getString(
                    StringIds.device_connection_title_with_device_name,
                    getString(BleDeviceUtils.getDeviceNameResId(deviceId))
                )
                FragmentUtils.replace(
                    supportFragmentManager,
                    DeviceConnectionFragment.newInstance(deviceId, device),
                    ViewIds.fl_container,
                    addToBackStack
                )
            }
            2 -> ARouter.getInstance().build(
                "/device/dfu_scan"
            ).withInt("key_device_id", deviceId)
                .withBoolean("key_support_t", false).navigation(this)
            else -> {}
        }
    }

    /**
     * With an id, the detail is shown without a back stack entry. Otherwise the list fragment is
     * added only if none exists yet, so calls from onNewIntent do not stack duplicates.
     */
    private fun openConnectFragment() {
        if (deviceId != -1) {
            showDeviceDetail(deviceId, false)
        } else if (FragmentUtils.findFragment(
                supportFragmentManager, DeviceConnectionFragment2::class.java
            ) == null
        ) {
            val fragment =
                DeviceConnectionFragment2.newInstance(connectionActionMode)
            FragmentUtils.add(supportFragmentManager, fragment, ViewIds.fl_container)
        }
    }

    private fun switchMode(switchMode: Int, event: BluetoothConnectStateEvent) {
        val tipType = when (switchMode) {
            0 -> "remote_action_switch_mode"
            1 -> "remote_action_switch_mode_t"
            3 -> "remote_action_switch_mode_mi_8_developer"
            else -> ""
        }
        // Any mode other than 0, 1 or 3 maps to an empty action and returns before anything is
        // sent.
        if (tipType == "") {
            return
        }
        val provider = ARouter.getInstance().build("/float/provider").navigation() as DeviceBaseProvider
        provider.sendRemoteAction(this, tipType)
        // The reconnect is delayed 500 ms after the remote action, and the fragment check is
        // repeated inside the runnable because the fragment may change during the delay.
        uiHandler.postDelayed(Runnable {
            if (::currentFragment.isInitialized && currentFragment is BaseBluetoothFragment) {
                logSwitchMode("自动切换", switchMode, true, event)
                (currentFragment as BaseBluetoothFragment).showLoading(
                    getString(StringIds.mode_switch_wait),
                    false
                )
                (currentFragment as BaseBluetoothFragment).reconnectDevice(
                    true, event.deviceId
                )
            }
        }, 500)
    }

    private fun logSwitchMode(
        clickSwitchModeFloatButton: String,
        switchToMode: Int,
        systemConnect: Boolean,
        event: BluetoothConnectStateEvent
    ) {
        // Flags are tested in priority order. For example, an event with both isTMode and
        // isDriverMode true logs origin 1, and one with none of the four flags set logs -1.
        val switchFromDriverMode = if (event.isIosQMode) {
            4
        } else if (event.isAndroidQMode) {
            3
        } else if (event.isTMode) {
            1
        } else if (event.isDriverMode) {
            0
        } else {
            -1
        }
        val builder = DeviceSwitchModeStatisticsLog()
        StatisticsReporter.attachCommonInfo(builder, clickSwitchModeFloatButton)
        builder.setOriMode(switchFromDriverMode)
        builder.setDstMode(switchToMode)
        builder.setSystemConnect(systemConnect)
        builder.timestamp = System.currentTimeMillis()
        StatisticsReporter.sendLog(this, 2, builder)
    }

    /**
     * The success fragment reads the sticky connection event itself to pick its layout after it
     * replaces the container.
     */
    private fun showConnectSucceed() {
        StatisticsReporter.reportCommonEvent(this, "外设管理_连接成功")
        FragmentUtils.replace(
            supportFragmentManager,
            ConnectSucceedFragment.create(),
            ViewIds.fl_container,
            false
        )
    }
}
