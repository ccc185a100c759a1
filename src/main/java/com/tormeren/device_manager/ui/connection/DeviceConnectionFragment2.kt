/*
 * Lists device types in a two-column grid and runs Bluetooth scanning, pairing and connecting
 * through the BluetoothConnectFragment base class, reporting each of those callbacks to
 * StatisticsReporter with a fixed label. The action mode from newInstance controls two things:
 * whether a scan starts by itself in onStart and whether slot 9 appears in the grid. Taps on grid
 * items go to the host's ConnectionCallback, which either opens the guide or shows a device detail
 * for the tapped mode together with the current device. onStop ends any running operation before
 * the base class stops.
 */
package com.tormeren.device_manager.ui.connection

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.connect.BaseDeviceScanner
import app.bluetooth.connect.BluetoothConnectFragment
import app.device2.DeviceSlotOrder
import app.device2.DeviceResources
import app.device2.DeviceScanner
import app.device2.LayoutRes
import app.device2.ViewIds
import app.core.StatisticsReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeren.baseProvider.DeviceBaseProvider
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.LinkedList

class DeviceConnectionFragment2 : BluetoothConnectFragment(), FlexibleAdapter.OnItemClickListener {
    /**
     * Assigned in onViewCreated; onItemClick reads items from it, so taps depend on the view
     * having been built.
     */
    private lateinit var mAdapter: FlexibleAdapter<DeviceTypeItem>
    /**
     * Read from arguments in onCreate; 0 enables auto-scan and includes slot 9.
     */
    private var actionMode: Int = 0
    /**
     * Set only in onAttach when the host implements ConnectionCallback; onItemClick calls it
     * without checking.
     */
    private lateinit var callback: ConnectionCallback

    interface ConnectionCallback {
        /**
         * The defaults let callers pass only the mode; onItemClick passes all three explicitly.
         */
        fun showDeviceDetail(modeType: Int, withAnim: Boolean = true, device: BluetoothDevice? = null)
        fun onGuideRequested()
    }

    override fun getLayoutResId(): Int =  LayoutRes.device_fragment_device_type_list
    override fun onPairTimeout() {
        super.onPairTimeout()
        // Timeout callbacks carry no device, so name and address come from currentDevice and are
        // null when none is selected.
        StatisticsReporter.reportBluetoothStatus(context, "配对超时", currentDevice?.name, currentDevice?.address)
        dismissLoading()
    }

    override fun onStopTimeout() {
        super.onStopTimeout()
        StatisticsReporter.reportBluetoothDefault(context, "扫描超时")
        // After a scan timeout a new scan is requested, so in this fragment the scan keeps
        // restarting instead of stopping.
        requestLocationAndStart("scan")
    }

    override fun onCancelBondTimeout() {
        super.onCancelBondTimeout()
        StatisticsReporter.reportBluetoothStatus(context, "取消配对超时", currentDevice?.name, currentDevice?.address)
        dismissLoading()
    }

    /**
     * The scanner gets this fragment as its listener, which is how the base class's scan callbacks
     * below get called.
     */
    override fun createScanner(): BaseDeviceScanner = DeviceScanner(context, this)

    override fun onItemClick(view: View, position: Int): Boolean {
        val deviceTypeInfoDeviceTypeItem = mAdapter.getItem(position)
        // A missing item or null data makes the tap do nothing.
        val entry = deviceTypeInfoDeviceTypeItem?.data as DeviceTypeInfo?
        entry?.let {
            // Type 9 opens the guide instead of a device detail
            if (entry.mode == 9) {
                callback.onGuideRequested()
            } else {
                callback.showDeviceDetail(entry.mode, true, this.currentDevice)
            }
        }
        // Returning false tells FlexibleAdapter not to activate the tapped item, so the grid keeps
        // no selection.
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ConnectionCallback; otherwise callback stays unset and the first
        // tap throws UninitializedPropertyAccessException.
        if (context is ConnectionCallback) {
            this.callback = context;
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance: arguments!! throws when there are no
        // arguments, and the key must match the one written there.
        actionMode = arguments!!.getInt("key_connection_action_mode")
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        // Forwards the connected device to the provider registered under the "/float/provider"
        // route, in addition to the base class handling.
        val provider = ARouter.getInstance().build("/float/provider").navigation() as DeviceBaseProvider
        provider.sendRemoteAction(context, "device_connect_by_app", "bluetooth_device", device)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen in mode 0 rescans unless a device is
        // already connected.
        if (actionMode == 0 && !isConnected)
            requestLocationAndStart("scan")
    }

    override fun onStop() {
        // Stops scanning or pairing before super.onStop, while the fragment is still started.
        this.stopOperation()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
            ?.apply { layoutManager = GridLayoutManager(context, 2) }

        // Grid order follows DeviceSlotOrder.slotOrder. Both branches build identical items.
        val items = LinkedList<DeviceTypeItem>()
        // Type 9 is only listed in action mode 0
        for (i in DeviceSlotOrder.slotOrder.indices) {
            // In mode 0 every slot is added and continue skips the filter below. For example, if
            // slotOrder has five entries and one of them is 9, mode 0 lists five tiles and any
            // other mode lists four.
            if (actionMode == 0) {
                val info = DeviceTypeInfo()
                info.mode = DeviceSlotOrder.slotOrder.get(i)
                info.resId = DeviceResources.getIconResId(DeviceSlotOrder.slotOrder.get(i))
                info.label = DeviceResources.getNameResId(DeviceSlotOrder.slotOrder.get(i))
                items.add(DeviceTypeItem(info))
                continue
            }

            if (DeviceSlotOrder.slotOrder.get(i) != 9) {
                val info = DeviceTypeInfo()
                info.mode = DeviceSlotOrder.slotOrder.get(i)
                info.resId = DeviceResources.getIconResId(DeviceSlotOrder.slotOrder.get(i))
                info.label = DeviceResources.getNameResId(DeviceSlotOrder.slotOrder.get(i))
                items.add(DeviceTypeItem(info))
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)?.isNestedScrollingEnabled = false
        mAdapter = FlexibleAdapter(items, this)
        // Passing this to the FlexibleAdapter constructor registers the fragment as the click
        // listener that receives onItemClick.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)?.adapter = mAdapter
    }

    companion object {
        fun newInstance(mode: Int): DeviceConnectionFragment2 {
            val fragment = DeviceConnectionFragment2()
            val bundle = Bundle()
            bundle.putInt("key_connection_action_mode", mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onOperatorReleased() {
        super.onOperatorReleased()
        // Each override from here on runs the base behavior first and then reports the event with
        // a fixed label; the device name and address come from the callback argument.
        StatisticsReporter.reportBluetoothDefault(context, "扫描结束")
    }

    override fun onBluetoothClosed() {
        super.onBluetoothClosed()
        StatisticsReporter.reportBluetoothDefault(context, "蓝牙已关闭")
    }

    override fun onScanError(message: String) {
        super.onScanError(message)
        StatisticsReporter.reportBluetoothDefault(context, "打开蓝牙失败")
    }

    override fun onErrorMessage(message: String) {
        super.onErrorMessage(message)
        // The base class's message is reported unchanged as the label.
        StatisticsReporter.reportBluetoothDefault(context, message)
    }
    override fun cancelScanTimeout() {
        super.cancelScanTimeout()
        // The reported label comes from the string here, not from the method name.
        StatisticsReporter.reportBluetoothDefault(context, "蓝牙已打开")
    }
    override fun onScanStart() {
        super.onScanStart()
        StatisticsReporter.reportBluetoothDefault(context, "开始扫描")
    }
    override fun onConnectFailed(device: BluetoothDevice) {
        super.onConnectFailed(device)
        StatisticsReporter.reportBluetoothStatus(context, "连接失败", device.name, device.address)
    }
    override fun onConnectSuccess(device: BluetoothDevice) {
        super.onConnectSuccess(device)
        StatisticsReporter.reportBluetoothStatus(context, "设备已连接",  device.name, device.address)
    }
    override fun onDisconnected(device: BluetoothDevice) {
        super.onDisconnected(device)
        StatisticsReporter.reportBluetoothStatus(context, "设备已断开", device.name, device.address)
    }
    override fun onDeviceScanned(device: BluetoothDevice, rssi: Int) {
        super.onDeviceScanned(device, rssi)
        StatisticsReporter.reportBluetoothStatus(context, "发现蓝牙设备", device.name, device.address)
    }

    override fun onBondSuccess(device: BluetoothDevice) {
        super.onBondSuccess(device)
        StatisticsReporter.reportBluetoothStatus(context, "配对成功", device.name, device.address)
    }

    override fun onBondFailed(device: BluetoothDevice) {
        super.onBondFailed(device)
        StatisticsReporter.reportBluetoothStatus(context, "配对失败", device.name, device.address)
    }

    override fun onStartCancelBond(device: BluetoothDevice) {
        super.onStartCancelBond(device)
        StatisticsReporter.reportBluetoothStatus(context, "开始取消配对", device.name, device.address)
    }
    override fun onUnbondFailed(device: BluetoothDevice?) {
        super.onUnbondFailed(device)
        // Only this callback accepts a null device, so the name and address reported here may be
        // null.
        StatisticsReporter.reportBluetoothStatus(context, "取消配对失败", device?.name, device?.address)
    }
    override fun onStartBond(device: BluetoothDevice) {
        super.onStartBond(device)
        StatisticsReporter.reportBluetoothStatus(context, "开始配对", device.name, device.address)
    }
    override fun onReflectionDisconnect(device: BluetoothDevice) {
        super.onReflectionDisconnect(device)
        StatisticsReporter.reportBluetoothStatus(context, "开始断开连接", device.name, device.address)
    }

    override fun onUnbondSuccess(device: BluetoothDevice) {
        super.onUnbondSuccess(device)
        StatisticsReporter.reportBluetoothStatus(context, "取消配对成功", device.name, device.address)
    }
}
