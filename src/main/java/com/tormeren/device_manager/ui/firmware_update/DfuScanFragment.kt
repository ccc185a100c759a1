/*
 * Scans over Bluetooth for the device to be reflashed and opens the firmware-upgrade screen once a
 * bonded device is found. The base BluetoothConnectFragment runs the scan and calls back into this
 * class. A scan start triggers a seven-second countdown; a timeout or an unbonded result brings
 * back the rescan button and warning; unbond success and pairing stop restart the scan. Device id,
 * firmware version and the supportsT flag come from the arguments that newInstance builds and are
 * passed on when navigating. Each scanned device overwrites deviceId with its own type.
 */
package com.tormeren.device_manager.ui.firmware_update

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.device.BleDeviceUtils
import app.image.ImageLoader
import app.bluetooth.connect.BaseDeviceScanner
import app.bluetooth.connect.BluetoothConnectFragment
import app.device2.DeviceResources
import app.device2.DeviceScanner
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeren.base.util.RxUtils
import com.tormeren.net.NetObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DfuScanFragment : BluetoothConnectFragment() {

    companion object {
        @JvmStatic
        fun newInstance(deviceId: Int, firmwareVersion: String, supportsT: Boolean): DfuScanFragment {
            val fragment = DfuScanFragment()
            val args = Bundle()
            args.putInt("key_device_id", deviceId)
            args.putString("firmware_version", firmwareVersion)
            args.putBoolean("key_support_t", supportsT)
            fragment.arguments = args
            return fragment
        }
    }

    private var deviceId: Int = 0
    private var firmwareVersion: String? = null
    private var supportsT: Boolean = false

    override fun getLayoutResId(): Int
        = LayoutRes.device_fragment_dfu_scan

    override fun createScanner(): BaseDeviceScanner {
        return DeviceScanner(context, this)
    }

    /**
     * On timeout the warning and rescan button reappear and the scanning layout hides, the same
     * state used for an unbonded scan result.
     */
    override fun onStopTimeout() {
        super.onStopTimeout()
        requireView().findViewById<TextView>(ViewIds.tv_message_warning).visibility = View.VISIBLE
        requireView().findViewById<Button>(ViewIds.btn_scan).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.ll_scanning).visibility = View.GONE
    }

    override fun onUnbondFailed(device: BluetoothDevice?) {
        super.onUnbondFailed(device)
        // Opens the remove-bond screen flagged as part of a firmware upgrade and passes the
        // current deviceId.
        ARouter.getInstance().build("/device/remove_bond")
                .withInt("key_device_id", deviceId)
                .withBoolean("key_remove_bond_when_upgrade_firmware", true)
                .navigation(activity)
    }

    /**
     * Pairing stop and unbond success both restart the scan with the same tag the scan button
     * uses.
     */
    override fun onPairingStopped() {
        super.onPairingStopped()
        requestLocationAndStart("dfuUpgrade")
    }

    override fun onUnbondSuccess(device: BluetoothDevice) {
        super.onUnbondSuccess(device)
        requestLocationAndStart("dfuUpgrade")
    }

    override fun onScanStart() {
        super.onScanStart()
        requireView().findViewById<TextView>(ViewIds.tv_message_warning).visibility = View.GONE
        // The countdown starts only once the scan has started; its subscription swaps the scan
        // button for the scanning layout.
        resumePendingAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives -1; with no arguments bundle at all, the field keeps its initial
            // 0.
            deviceId = it.getInt("key_device_id", -1)
            firmwareVersion = it.getString("firmware_version")
            supportsT = it.getBoolean("key_support_t", false)
        }
    }

    override fun onPause() {
        stopOperation()
        super.onPause()
    }

    // Shows a seven second countdown while the scan is running.
    private fun resumePendingAction() {
        // Emits tick 0 at once and then one tick per second. take(7) keeps ticks 0 to 6, which
        // CountdownMapper(7) turns into 7 down to 1, so the label runs from 7s to 1s and never
        // shows 0s. bindToLifecycle ties the subscription to the fragment's lifecycle.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(7)
                .map(CountdownMapper(7))
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(object : NetObserver<Long>() {
                    // Nothing runs at the end, so the last value shown, 1s, stays on screen.
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {
                        requireView().findViewById<Button>(ViewIds.btn_scan).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ViewIds.ll_scanning).visibility = View.VISIBLE
                    }

                    override fun onNext(value: Long) {
                        showRemainingTime(value)
                    }

                    fun showRemainingTime(aLong: Long) {
                        requireView().findViewById<TextView>(ViewIds.tv_time).text = String.format("%ss", aLong.toString())
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ids 1 and 5 get their own product names in the title and the warning; any other id uses
        // the common name.
        requireView().findViewById<TextView>(ViewIds.tv_title).text = getString(StringIds.device_dfu_scan_message,
                when (deviceId) {
                    1 -> getString(StringIds.device_name_q1)
                    5 -> getString(StringIds.device_name_d1)
                    else -> getString(StringIds.device_name_common)
                })

        requireView().findViewById<TextView>(ViewIds.tv_message_warning).text = getString(StringIds.device_dfu_scan_notice,
                when (deviceId) {
                    1 -> getString(StringIds.device_name_q1)
                    5 -> getString(StringIds.device_name_d1)
                    else -> getString(StringIds.device_name_common)
                })

        // The notice text is parsed as HTML, and DeviceResources picks both the notice and the GIF
        // from deviceId.
        requireView().findViewById<TextView>(ViewIds.tv_message).text = Html.fromHtml(getString(DeviceResources.getDfuNoticeResId(deviceId)))
        ImageLoader.getInstance().loadResourceImage(this, requireView().findViewById<ImageView>(ViewIds.iv_gif), DeviceResources.getGifResId(deviceId))

        requireView().findViewById<Button>(ViewIds.btn_scan).setOnClickListener {
            requestLocationAndStart("dfuUpgrade")
        }
    }

    override fun onDeviceScanned(device: BluetoothDevice, rssi: Int) {
        super.onDeviceScanned(device, rssi)

        // Replaces the id taken from the arguments with the type derived from the advertised name,
        // so navigation and connectWithIndex use the scanned device's type.
        deviceId = BleDeviceUtils.getDeviceType(device.name)

        // When hasDeviceAt is false, a bonded device goes straight to the upgrade screen with its
        // name, address and the forwarded arguments, and this activity finishes; an unbonded one
        // brings back the rescan UI. When hasDeviceAt is true, connectWithIndex is called with the
        // id.
        if (!hasDeviceAt(deviceId)) {
            if (checkDeviceBonded(device)) {
                ARouter.getInstance().build("/device/firmware_upgrade")
                        .withString("device_name", device.name)
                        .withString("device_address", device.address)
                        .withInt("key_device_id", deviceId)
                        .withString("firmware_version", firmwareVersion)
                        .withBoolean("key_support_t", supportsT)
                        .navigation(activity)
                activity.finish()
            } else {
                requireView().findViewById<TextView>(ViewIds.tv_message_warning).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.btn_scan).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.ll_scanning).visibility = View.GONE
            }
        } else {
            connectWithIndex(deviceId)
        }
    }
}
