/*
 * Walks the user through turning on USB debugging and the Huawei USB connection prompt, shown as
 * step 1 of a four-step indicator, and reports the outcome to a host that implements
 * ActiveCallback. Each resume schedules updateUsbStatus. That method reads both settings, shows
 * their states, sets allChecksPassed and sets the button label. The button then either sends the
 * user to settings through onOpenSettings or moves on with onNextStep(2).
 */
package com.tormeren.device_manager.ui.device_active

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.log.BaseToolbarFragment
import app.device2.DrawableIds
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import com.tormeren.base.util.DevelopmentUtils
import com.tormeren.base.widget.IndicatorView

class HuaweiUsbActiveFragment : BaseToolbarFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): HuaweiUsbActiveFragment {
            val fragment = HuaweiUsbActiveFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in onAttach, and only when the host context implements ActiveCallback, so the
     * host must implement it before the next button is pressed.
     */
    private lateinit var callback: ActiveCallback
    private var allChecksPassed = false
    /**
     * Starts true, so the first press always opens settings even if both settings are already on;
     * the click handler clears it on that first press.
     */
    private var showUsbDebugStep = true

    override fun getLayoutResId(): Int
        = LayoutRes.device_fragment_fly_active_huawei

    interface ActiveCallback {
        fun onOpenSettings()
        fun onNextStep(step: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActiveCallback) {
            callback = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks both settings each time the fragment comes back to the foreground, for example
        // after returning from the settings screen opened through onOpenSettings; it uses the
        // handler inherited from the base class.
        handler.postDelayed({ updateUsbStatus() }, 250L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val indicatorView = findView<IndicatorView>(ViewIds.indicator_view)!!
        indicatorView.setStepsNumber(4)
        indicatorView.setCurrentStep(1)

        requireView().findViewById<Button>(ViewIds.btn_next).setOnClickListener {
            // Advances only after settings were opened once and the last status check found both
            // settings on; any other press clears showUsbDebugStep and opens settings again.
            if (!showUsbDebugStep && allChecksPassed) {
                callback.onNextStep(2)
            } else {
                showUsbDebugStep = false
                callback.onOpenSettings()
            }
        }
    }

    private fun updateUsbStatus() {
        requireView().findViewById<TextView>(ViewIds.tv_open_usb_notice).setText(StringIds.open_usb_notice_huawei_2)
        ImageLoader.getInstance().loadResourceImage(this, requireView().findViewById<ImageView>(ViewIds.iv_gif), DrawableIds.device_gif_open_usb_huawei_2)

        val usbDebugOpen = DevelopmentUtils.isUsbDebugEnable(context)
        if (usbDebugOpen) {
            requireView().findViewById<TextView>(ViewIds.tv_adb_state_1).setText(String.format(getString(StringIds.usb_debug), getString(StringIds.already_open)))
        } else {
            requireView().findViewById<TextView>(ViewIds.tv_adb_state_1).setText(String.format(getString(StringIds.usb_debug), getString(StringIds.not_open)))
        }
        requireView().findViewById<TextView>(ViewIds.tv_adb_state_1).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (usbDebugOpen) DrawableIds.device_ic_success else DrawableIds.device_ic_error, 0)

        val usbConnPromptOpen = DevelopmentUtils.isEnableUsbConnPromptForHuawei(context)
        if (usbConnPromptOpen) {
            requireView().findViewById<TextView>(ViewIds.tv_adb_state_2).setText(String.format(getString(StringIds.adb_conn_prompt_state), getString(StringIds.already_open)))
        } else {
            requireView().findViewById<TextView>(ViewIds.tv_adb_state_2).setText(String.format(getString(StringIds.adb_conn_prompt_state), getString(StringIds.not_open)))
        }
        requireView().findViewById<TextView>(ViewIds.tv_adb_state_2).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (usbConnPromptOpen) DrawableIds.device_ic_success else DrawableIds.device_ic_error, 0)

        requireView().findViewById<TextView>(ViewIds.tv_adb_state_2).visibility = View.VISIBLE

        // Both settings must be on: with debugging on but the connection prompt off, this stays
        // false and the button keeps offering settings.
        allChecksPassed = usbDebugOpen && usbConnPromptOpen

        val nextButton = requireView().findViewById<Button>(ViewIds.btn_next)
        // The label follows the click handler: before the first settings visit it always reads as
        // the open-debugging text, and afterwards it reads next only when allChecksPassed is true.
        nextButton.text = if (showUsbDebugStep) getString(StringIds.go_to_open_usb_debug) else getString(if (allChecksPassed) StringIds.next else StringIds.go_to_open_usb_debug)
    }
}
