/*
 * Runs a Bluetooth connect screen for one device. Lifecycle methods start and stop the inherited
 * scan, bond and connect operation. Most overridden callbacks report each step to
 * StatisticsReporter, and many also show it in the state text. The device id and optional
 * BluetoothDevice come in through arguments set by newInstance and read in onCreate. The
 * DeviceConnectionDialog calls back into this fragment, which sets pendingAction; onUnbondSuccess
 * and onUnbondFailed read that value to choose the next screen. An EventBus subscriber, alive
 * between onViewCreated and onDestroyView, closes the dialog once a connection is reported.
 */
package com.tormeren.device_manager.ui.connection

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.bluetooth.connect.BaseDeviceScanner
import app.bluetooth.connect.BluetoothConnectFragment
import app.device2.DeviceResources
import app.device2.DeviceScanner
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import app.core.StatisticsReporter
import app.log.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.tormeren.base.util.ActivityFragmentUtils
import com.tormeren.baseProvider.DeviceBaseProvider
import com.tormeren.data.event.BluetoothConnectStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceConnectionFragment : BluetoothConnectFragment(), DeviceConnectionDialog.ConnectionDialogListener {
    /**
     * Index passed to hasDeviceAt, connectWithIndex and removeBond and to the routed screens. It
     * stays -1 only when arguments are null, because Bundle.getInt returns 0 for a missing key.
     */
    private var deviceId: Int = -1
    private var bondDialog: DeviceConnectionDialog? = null
    /**
     * These are getters, not cached fields: each access calls findViewById on the current view.
     * They are null before onViewCreated and after the view is gone, and the ?. calls then do
     * nothing.
     */
    private val tv_state: TextView? get() = view?.findViewById(ViewIds.tv_state)
    private val btn_problem: View? get() = view?.findViewById(ViewIds.btn_problem)
    private val iv_device: ImageView? get() = view?.findViewById(ViewIds.iv_device)
    private val tv_connection_desc: TextView? get() = view?.findViewById(ViewIds.tv_connection_desc)
    private val content: ContentLoadingProgressBar? get() = view?.findViewById(ViewIds.content)
    /**
     * Reached from the problem button, a failed bond and a stop timeout. The dialog is created
     * once and reused, with this fragment as its listener so its choices arrive in the help
     * callbacks below.
     */
    private fun onProblemClicked() {
        btn_problem?.visibility = View.VISIBLE
        if (bondDialog == null) {
            bondDialog = DeviceConnectionDialog.newInstance(deviceId)
            bondDialog!!.setListener(this)
        }
        // The branch above has just filled bondDialog if it was null, so the !! cannot fail here.
        ActivityFragmentUtils.showDialogFragment(childFragmentManager, bondDialog!!)
    }

    override fun getLayoutResId(): Int
        =  LayoutRes.device_fragment_device_connection_detail

    override fun createScanner(): BaseDeviceScanner {
        return DeviceScanner(context, this)
    }

    override fun onCancelBondTimeout() {
        super.onCancelBondTimeout()
        // The timeout carries no device, so the report uses currentDevice, which may be null; name
        // and address are then passed as null.
        StatisticsReporter.reportBluetoothStatus(context, "取消配对超时", currentDevice?.name, currentDevice?.address)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        // The `as` cast throws if the route yields null or another type, so this callback fails
        // rather than skipping the remote action.
        val provider = ARouter.getInstance().build("/float/provider").navigation() as DeviceBaseProvider
        provider.sendRemoteAction(context, "device_connect_by_app", "bluetooth_device", device)
    }

    override fun onBondSuccess(device: BluetoothDevice) {
        super.onBondSuccess(device)
        tv_state?.text = getString(StringIds.device_state_create_bond_success, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "配对成功", device.name, device.address)
    }

    override fun cancelScanTimeout() {
        super.cancelScanTimeout()
        StatisticsReporter.reportBluetoothDefault(context, "蓝牙已打开")
    }

    override fun onConnectFailed(device: BluetoothDevice) {
        super.onConnectFailed(device)
        tv_state?.text = getString(StringIds.device_state_create_connect_failed, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "连接失败", device.name, device.address)
    }

    override fun onBondFailed(device: BluetoothDevice) {
        super.onBondFailed(device)
        tv_state?.text = getString(StringIds.device_state_create_bond_failed, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "配对失败", device.name, device.address)
        // A failed bond opens the problem dialog without waiting for the user to press the button.
        onProblemClicked()
    }

    override fun onDeviceScanned(device: BluetoothDevice, type: Int) {
        super.onDeviceScanned(device, type)
        tv_state?.text = getString(StringIds.device_state_device_found, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "发现蓝牙设备", device.name, device.address)
    }

    override fun onStartBond(device: BluetoothDevice) {
        super.onStartBond(device)
        tv_state?.text = getString(StringIds.device_state_create_bond, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "开始配对", device.name, device.address)
    }

    override fun onIdle() {
        // Only the problem button is shown here; the state text keeps its last message.
        btn_problem?.visibility = View.VISIBLE
    }

    override fun onStartCancelBond(device: BluetoothDevice) {
        super.onStartCancelBond(device)
        tv_state?.text = getString(StringIds.device_state_remove_bond, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "开始取消配对", device.name, device.address)
    }

    override fun onScanStart() {
        super.onScanStart()
        StatisticsReporter.reportBluetoothDefault(this.context, "开始扫描")
        tv_state?.setText(StringIds.device_state_device_scanning)
    }

    override fun onDisconnected(device: BluetoothDevice) {
        super.onDisconnected(device)
        tv_state?.text = getString(StringIds.device_state_disconnect_success, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "设备已断开", device.name, device.address)
    }

    override fun onConnectSuccess(device: BluetoothDevice) {
        super.onConnectSuccess(device)
        StatisticsReporter.reportBluetoothStatus(this.context, "设备已连接", device.name, device.address)
    }

    override fun onUnbondSuccess(device: BluetoothDevice) {
        super.onUnbondSuccess(device)
        tv_state?.text = getString(StringIds.device_state_remove_bond_success, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "取消配对成功", device.name, device.address)
        // The pending action continues only once hasDeviceAt reports nothing for deviceId. While
        // it still reports a device, this callback only updates the text and the statistics.
        if (!hasDeviceAt(deviceId)) {
            dismissLoading()
            if (bondDialog != null) {
                bondDialog?.dismissAllowingStateLoss()
            }
            // "dfuUpgrade" comes from onPowerSupplyHelpRequested and opens the DFU scan screen.
            // "removeBond" comes from onFastFlashHelpRequested; it toasts, restarts scanning and
            // resets pendingAction to "None" so a later unbond success does not repeat it.
            if (pendingAction == "dfuUpgrade") {
                ARouter.getInstance()
                        .build("/device/dfu_scan")
                        .withInt("key_device_id", deviceId)
                        .withBoolean("key_support_t", false)
                        .navigation(activity)
            } else if (pendingAction == "removeBond") {
                ToastUtils.show(getString(StringIds.device_state_remove_all_bond_success))
                onCloseRequested()
                pendingAction = "None"
            }
        }
    }

    override fun onUnbondFailed(device: BluetoothDevice?) {
        super.onUnbondFailed(device)
        // The running operation is stopped before the remove-bond screen opens. The boolean tells
        // that screen whether the unbond was part of the firmware-upgrade path.
        stopOperation()
        StatisticsReporter.reportBluetoothStatus(this.context, "取消配对失败", device?.name, device?.address)
        ARouter.getInstance()
                .build("/device/remove_bond")
                .withInt("key_device_id", deviceId)
                .withBoolean("key_remove_bond_when_upgrade_firmware", pendingAction == "dfuUpgrade")
                .navigation(activity)
    }

    override fun onPowerSupplyHelpRequested() {
        // If a device exists at deviceId, the DFU screen opens later, when onUnbondSuccess sees
        // "dfuUpgrade". Otherwise it opens at once and the action is cleared.
        pendingAction = "dfuUpgrade"
        if (hasDeviceAt(deviceId)) {
            connectWithIndex(deviceId)
        } else {
            ARouter.getInstance()
                    .build("/device/dfu_scan")
                    .withInt("key_device_id", deviceId)
                    .withBoolean("key_support_t", false)
                    .navigation(activity)
            pendingAction = "None"
        }
    }

    override fun onScanError(message: String) {
        super.onScanError(message)
        StatisticsReporter.reportBluetoothDefault(this.context, "打开蓝牙失败")
    }

    override fun onErrorMessage(message: String) {
        super.onErrorMessage(message)
        StatisticsReporter.reportBluetoothDefault(this.context, message)
    }

    override fun onPairTimeout() {
        super.onPairTimeout()
        StatisticsReporter.reportBluetoothStatus(this.context, "配对超时", currentDevice?.name, currentDevice?.address)
    }

    override fun onBluetoothClosed() {
        super.onBluetoothClosed()
        StatisticsReporter.reportBluetoothDefault(this.context, "蓝牙已关闭")
    }

    override fun onPairingStopped() {
        super.onPairingStopped()
        // A null device starts a fresh scan and an unbonded known device is paired. Any other bond
        // state restarts nothing here.
        if (currentDevice == null) {
            requestLocationAndStart("scan")
        } else if (currentDevice!!.bondState == BluetoothDevice.BOND_NONE) {
            // Known device that is not bonded yet: pair with it
            connectToDevice(currentDevice)
        }
        // emptyTask is posted after 7000 ms on every branch. onEvent and onDestroyView remove it,
        // so it runs only if no connection event arrives first.
        uiHandler.postDelayed(emptyTask, 7000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These arguments are written by newInstance under the same keys.
        deviceId = arguments?.getInt("key_device_id") ?: -1
        currentDevice = arguments?.getParcelable("key_device")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView ties the subscriber's lifetime to
        // the view, not to the fragment.
        registerEventBus()
        tv_connection_desc?.setText(DeviceResources.getConnectionDescResId(deviceId))
        // iv_device looks up the view again on each access. The !! rests on the check just above,
        // made on the same view on the main thread.
        if (iv_device != null) {
            Glide.with(this).load(DeviceResources.getTurnOnDetailResId(deviceId))
                    .circleCrop()
                    .into(iv_device!!)
        }
        btn_problem?.setOnClickListener { onProblemClicked() }
        content?.show()
    }

    override fun onStart() {
        super.onStart()
        // The operation starts only when isReady is false, so returning to a started screen does
        // not start a second operation.
        if (!isReady) {
            startOperation()
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the handler and
     * fragment-manager calls below must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BluetoothConnectStateEvent) {
        if (event.isConnected) {
            uiHandler.removeCallback(emptyTask)
            ActivityFragmentUtils.dismissFragment(childFragmentManager, bondDialog)
        }
    }

    override fun onStop() {
        // This is stopped before super.onStop, so the operation runs only while the fragment is
        // started.
        stopOperation()
        super.onStop()
    }

    override fun onDestroyView() {
        uiHandler.removeCallback(emptyTask)
        // A null token removes every pending callback and message, so no delayed work touches a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
        content?.hide()
        unregisterEventBus()
        super.onDestroyView()
    }

    override fun onCloseRequested() {
        // When the dialog closes, scanning restarts. onUnbondSuccess calls this too after all
        // bonds are removed.
        requestLocationAndStart("scan")
    }

    override fun cancelScan() {
        super.cancelScan()
        ToastUtils.show(getString(StringIds.please_open_bluetooth))
        StatisticsReporter.reportBluetoothDefault(context, "用户拒绝打开蓝牙")
    }

    override fun onOperatorReleased() {
        super.onOperatorReleased()
        StatisticsReporter.reportBluetoothDefault(context, "扫描结束")
    }

    override fun onReflectionDisconnect(device: BluetoothDevice) {
        super.onReflectionDisconnect(device)
        tv_state?.text = getString(StringIds.device_state_disconnect, device.name)
        StatisticsReporter.reportBluetoothStatus(this.context, "开始断开连接", device.name, device.address)
    }

    override fun onFastFlashHelpRequested() {
        // pendingAction is set before the check, so onUnbondSuccess can finish the action. The
        // loading shown here is dismissed there, once no device remains.
        pendingAction = "removeBond"
        if (hasDeviceAt(deviceId)) {
            showLoading(getString(StringIds.device_msg_removing_bond), false)
            removeBond(false, deviceId)
        } else {
            ToastUtils.show(getString(StringIds.device_no_bonded_device_found))
        }
    }

    companion object {
        /**
         * device may be null; onPairingStopped then scans instead of pairing with a known device.
         */
        fun newInstance(deviceId: Int, device: BluetoothDevice?): DeviceConnectionFragment {
            val fragment = DeviceConnectionFragment()
            val bundle = Bundle()
            bundle.putInt("key_device_id", deviceId)
            bundle.putParcelable("key_device", device)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onStopTimeout() {
        super.onStopTimeout()
        StatisticsReporter.reportBluetoothDefault(this.context, "扫描超时")
        // A stop timeout opens the problem dialog, as a failed bond does.
        onProblemClicked()
    }
}
