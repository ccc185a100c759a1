/*
 * Shows a connection guide whose steps depend on an integer type passed in arguments, and shows
 * two USB state lines driven by sticky UsbStateEvent posts on the main thread. onCreate reads the
 * type, onViewCreated registers with the event bus and fills in the steps, and onDestroyView
 * unregisters. Event handling therefore only runs while the view exists, which updateStepText
 * depends on because it calls requireView.
 */
package com.tormeren.device_manager.ui.connection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.device.PacketDecoder
import app.log.BaseToolbarFragment
import app.device2.DrawableIds
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import app.core.DeviceChecks
import com.bumptech.glide.Glide
import com.tormeren.data.event.UsbStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectGuideFragment : BaseToolbarFragment() {
    /**
     * Stays 0 when no arguments are given; 0 or any value other than 1 and 2 matches neither
     * branch in onViewCreated, so the layout shows as inflated with only the help button wired.
     */
    private var guideType = 0
    override fun getLayoutResId(): Int = LayoutRes.device_layout_fragment_keyboard_mouse_connect_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "type" key must match the one written by newInstance, otherwise getInt returns
            // 0.
            guideType = arguments!!.getInt("type")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerEventBus in onViewCreated; if events arrived after this point,
        // updateStepText's requireView would throw because the view is gone.
        unregisterEventBus()
    }

    /**
     * Because the subscription is sticky, the last UsbStateEvent posted before registration is
     * delivered on registering, so the USB lines show the current state at once rather than
     * waiting for the next change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UsbStateEvent) {
        updateStepText(event.usbState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        // Type 1 hides step areas 2 and 3 and fills only step 1; type 2 fills all three steps with
        // their own animations and texts.
        if (guideType == 1) {
            requireView().findViewById<View>(ViewIds.area_step_2).setVisibility(View.GONE)
            requireView().findViewById<View>(ViewIds.area_step_3).setVisibility(View.GONE)
            Glide.with(this).load(DrawableIds.device_gif_q1_keyboard_mouse_1)
                .into(requireView().findViewById<ImageView>(ViewIds.iv_step_1))
            // The step number is prepended as a literal, e.g. "1." plus the localized action text.
            requireView().findViewById<TextView>(ViewIds.tv_step_1).setText("1." + getString(StringIds.wee2_keyboard_mouse_step_1_action))
        } else if (guideType == 2) {
            Glide.with(this).load(DrawableIds.device_gif_wee2_keyboard_mouse_1)
                .into(requireView().findViewById<ImageView>(ViewIds.iv_step_1))
            requireView().findViewById<TextView>(ViewIds.tv_step_1).setText("1." + getString(StringIds.wee2_keyboard_mouse_step_1_action))
            Glide.with(this).load(DrawableIds.device_gif_wee2_keyboard_mouse_2)
                .into(requireView().findViewById<ImageView>(ViewIds.iv_step_2))
            requireView().findViewById<TextView>(ViewIds.tv_step_2).setText("2." + getString(StringIds.wee2_keyboard_mouse_step_2_action))
            Glide.with(this).load(DrawableIds.device_gif_wee2_keyboard_mouse_3)
                .into(requireView().findViewById<ImageView>(ViewIds.iv_step_3))
            requireView().findViewById<TextView>(ViewIds.tv_step_3).setText("3." + getString(StringIds.wee2_keyboard_mouse_step_3_action))
        }
        // The help button is wired for every guide type, including unknown ones.
        requireView().findViewById<TextView>(ViewIds.btn_help).setOnClickListener {
            DeviceChecks.openCustomerService("连接向导", "support")
        }
    }

    private fun updateStepText(state: Int) {
        // One state value feeds both lines: getDeviceTextRes gives the string id for the first
        // line and getDeviceTextResFlags gives the one for the second, and each is substituted
        // into its usb0 or usb1 format string.
        requireView().findViewById<TextView>(ViewIds.tv_usb1_state).setText(String.format(
            getString(StringIds.usb0),  getString(PacketDecoder.getDeviceTextRes(state))
        ))
        requireView().findViewById<TextView>(ViewIds.tv_usb2_state).setText(String.format(
            getString(StringIds.usb1),  getString(PacketDecoder.getDeviceTextResFlags(state))
        ))
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): ConnectGuideFragment {
            // The type goes into arguments rather than a field so that it is restored with the
            // fragment and read back in onCreate.
            val c = ConnectGuideFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            c.arguments = bundle
            return c
        }
    }
}
