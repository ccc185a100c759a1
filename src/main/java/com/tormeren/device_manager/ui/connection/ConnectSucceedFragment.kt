/*
 * Shows the screen that confirms a controller connected, and its Next button simply finishes the
 * hosting activity. It subscribes to the event bus in onViewCreated and unsubscribes in
 * onDestroyView, so its handlers only run while the view exists. Both handlers are sticky, so it
 * can receive connection events posted before it was created. A Bluetooth connect event and a
 * driver connect event each restyle the same four views (button text, picture, title, description
 * visibility). When both arrive, whichever is delivered last decides what is shown.
 */
package com.tormeren.device_manager.ui.connection

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.log.BaseToolbarFragment
import app.core.DeviceChecks
import app.device2.DrawableIds
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import com.tormeren.data.event.BluetoothConnectStateEvent
import com.tormeren.data.event.DriverConnectEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectSucceedFragment : BaseToolbarFragment() {

    companion object {
        @JvmStatic
        fun create(): ConnectSucceedFragment {
            return ConnectSucceedFragment()
        }
    }

    override fun getLayoutResId(): Int
        = LayoutRes.device_layout_fragment_connect_succeed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes after super.onViewCreated because the sticky handlers may fire at
        // once and call requireView(), which throws when no view exists.
        registerEventBus()
        requireView().findViewById<Button>(ViewIds.btn_next).setOnClickListener {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        unregisterEventBus()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: BluetoothConnectStateEvent) {
        // Disconnected events leave the layout as inflated.
        if (event.isConnected) {
            updateConnectedView(event)
        }
    }

    private fun updateConnectedView(event: BluetoothConnectStateEvent) {
        // The first branch shows the plain success screen with Finish and hides the description.
        // Example: isDriverMode false, isTMode true, isHalfGamePad true and isDriverNotRequired()
        // false takes that branch. If isDriverNotRequired() returns true instead, the else branch
        // shows the start game variant.
        if (event.isDriverMode || (event.isTMode && event.isHalfGamePad && !DeviceChecks.isDriverNotRequired())) {
            requireView().findViewById<Button>(ViewIds.btn_next).setText(StringIds.finish)
            requireView().findViewById<ImageView>(ViewIds.iv_pic)
                .setImageResource(DrawableIds.device_connection_succeed)
            requireView().findViewById<TextView>(ViewIds.tv_title)
                .setText(StringIds.device_connect_success)
            requireView().findViewById<TextView>(ViewIds.tv_desc).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(ViewIds.btn_next).setText(StringIds.start_game)
            requireView().findViewById<ImageView>(ViewIds.iv_pic)
                .setImageResource(DrawableIds.device_gamepad_connection_succeed)
            requireView().findViewById<TextView>(ViewIds.tv_title)
                .setText(StringIds.device_lets_start_game)
            requireView().findViewById<TextView>(ViewIds.tv_desc).visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: DriverConnectEvent) {
        // Events whose connectByDriver is false change nothing.
        if (event.connectByDriver) {
            updateDriverConnectView(event)
        }
    }


    /**
     * Applies the same start game look as the else branch of updateConnectedView.
     */
    private fun updateDriverConnectView(event: DriverConnectEvent) {
        requireView().findViewById<Button>(ViewIds.btn_next).setText(StringIds.start_game)
        requireView().findViewById<ImageView>(ViewIds.iv_pic)
            .setImageResource(DrawableIds.device_gamepad_connection_succeed)
        requireView().findViewById<TextView>(ViewIds.tv_title)
            .setText(StringIds.device_lets_start_game)
        requireView().findViewById<TextView>(ViewIds.tv_desc).visibility = View.VISIBLE
    }
}
