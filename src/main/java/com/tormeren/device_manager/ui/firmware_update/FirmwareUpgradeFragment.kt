/*
 * Shows the result after a firmware update: a device-specific success message, a device picture
 * with rounded corners, and an OK button that closes the flow and opens the connection screen.
 * Device id and version come from the arguments. Home, back and OK all call finishAffinity on the
 * host activity.
 */
package com.tormeren.device_manager.ui.firmware_update

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.log.BaseToolbarFragment
import app.device2.DeviceResources
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FirmwareUpgradeFragment : BaseToolbarFragment() {

    companion object {
        @JvmStatic
        fun newInstance(deviceId: Int, version: String): FirmwareUpgradeFragment {
            val fragment = FirmwareUpgradeFragment()
            val args = Bundle()
            args.putInt("key_device_id", deviceId)
            args.putString("firmware_version", version)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var version: String
    var deviceId = -1
        private set

    override fun getLayoutResId(): Int
        = LayoutRes.device_fragment_firmware_upgrade

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the localized latest-version text when no version argument was given.
        version = arguments?.getString("firmware_version") ?: getString(StringIds.device_latest_version)
        // If the bundle lacks the key, getInt returns 0 rather than -1; -1 applies only when there
        // are no arguments at all.
        deviceId = arguments?.getInt("key_device_id") ?: -1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, but only home closes anything.
        if (item.itemId == android.R.id.home) {
            activity?.finishAffinity()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(view)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        titleView.setText(StringIds.bluetooth_firmware_update)
        requireView().findViewById<TextView>(ViewIds.tv_dfu_success_message).text = getString(StringIds.device_dfu_upgrade_success_message, version)
        // Ids 1 and 5 get their own success text; every other id gets the common text.
        requireView().findViewById<TextView>(ViewIds.tv_dfu_success_message).setText(when (deviceId) {
            1 -> StringIds.device_upgrade_success_q1
            5 -> StringIds.device_upgrade_success_d1
            else -> StringIds.device_upgrade_success_common
        })

        // The picture resource is chosen from deviceId, then center-cropped and rounded by 13 dp
        // on all corners.
        Glide.with(this).load(DeviceResources.getTurnOnDetailResId(deviceId))
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                        RoundedCornersTransformation(SizeUtils.dp2px(13f), 0, RoundedCornersTransformation.CornerType.ALL))))
                .into(requireView().findViewById<ImageView>(ViewIds.iv_dfu))

        // Debounced so quick repeated taps are ignored; the activity stack is finished first, then
        // the connection screen opens for the same deviceId.
        ClickUtils.applySingleDebouncing(requireView().findViewById<Button>(ViewIds.btn_ok), View.OnClickListener {
            activity?.finishAffinity()
            ARouter.getInstance().build("/device/connection")
                    .withInt("key_device_id", deviceId)
                    .navigation(activity)
        })
    }

    /**
     * Back is always consumed and closes the same activities as home.
     */
    override fun handleBackPress(): Boolean {
        activity?.finishAffinity()
        return true
    }
}
