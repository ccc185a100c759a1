/*
 * Shows a bottom sheet dialog that lists likely causes of a failed device connection, with rows
 * chosen by an integer device type. newInstance puts that type into the fragment arguments,
 * onCreate reads it back and builds the adapter from buildSituations, and onViewCreated attaches
 * the adapter and wires the close and help buttons. Taps on a row's action text come back through
 * onItemClick, which forwards type 1 and type 2 rows to the host's ConnectionDialogListener.
 * Closing the sheet logs the event and calls onCloseRequested, and the help button opens customer
 * service without involving the listener.
 */
package com.tormeren.device_manager.ui.connection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.core.DeviceChecks
import app.device2.DrawableIds
import app.device2.LayoutRes
import app.device2.StringIds
import app.device2.ViewIds
import app.log.AppLog
import app.log.BaseBottomSheetDialog
import com.blankj.utilcode.util.FragmentUtils
import eu.davidea.flexibleadapter.FlexibleAdapter

class DeviceConnectionDialog : BaseBottomSheetDialog(), FlexibleAdapter.OnItemClickListener {
    /**
     * Host callbacks: onCloseRequested fires when the sheet is hidden or closed, and the other two
     * fire only from taps on a row's action text in onItemClick.
     */
    interface ConnectionDialogListener {
        /**
         * 连接向导窗口关闭
         */
        fun onCloseRequested()

        /**
         * 需要帮助
         */
        fun onFastFlashHelpRequested()

        /**
         * 需要检查电源
         */
        fun onPowerSupplyHelpRequested()
    }

    /**
     * Every call goes through ?., so events are silently dropped until setListener is called; the
     * listener is kept only in this field and not in the arguments.
     */
    private var listener: ConnectionDialogListener? = null
    /**
     * Assigned in onCreate, which runs before onViewCreated and before any item click, so both can
     * rely on it being set.
     */
    private lateinit var mAdapter: FlexibleAdapter<ConnectionSituationItem>

    /**
     * Maps a device type code to its rows; every list starts with a type 1 fast-flash row and a
     * type 2 power supply row, and the rows after them use type 0, which onItemClick ignores. Only
     * the images and a few string ids differ between codes. An unknown code such as 9 falls to
     * else and gives an empty list, so the sheet shows no rows. The element type is nullable, but
     * every listed entry is non-null.
     */
    private fun buildSituations(type: Int): MutableList<ConnectionSituationItem?> {
        when (type) {
            // Codes 0 and 10 share one list.
            0, 10 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_wasp,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_wasp,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                )
            )

            1 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_q1,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_q1,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                )
            )

            2 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_wee2,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_wee2,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                )
            )

            // Code 3 adds a fourth type 0 row about other light states, giving 4 rows instead of
            // 3.
            3 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_apex,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_apex,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_other_light_apex,
                    StringIds.device_detail_other_light,
                    StringIds.device_detail_other_light_solution
                )
            )

            // Codes 4 and 7 use the "logo" variants of the titles and also get the fourth "other
            // light" row.
            4 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_x8,
                    StringIds.device_situation_logo_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_logo_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_x8,
                    StringIds.device_detail_logo_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_other_light_x9,
                    StringIds.device_detail_logo_other_light,
                    StringIds.device_detail_logo_other_light_solution
                )
            )

            5 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_d1,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_d1,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                )
            )

            6 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_wee,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_wee,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                )
            )

            7 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_x9,
                    StringIds.device_situation_logo_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_logo_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_x9,
                    StringIds.device_detail_logo_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_other_light_x9,
                    StringIds.device_detail_logo_other_light,
                    StringIds.device_detail_logo_other_light_solution
                )
            )

            8 -> return mutableListOf<ConnectionSituationItem?>(
                ConnectionSituationItem(
                    1,
                    DrawableIds.device_situation_fast_flash_disconnect_wasp2,
                    StringIds.device_situation_fast_flash_disconnect,
                    StringIds.device_situation_fast_flash_disconnect_solution
                ),
                ConnectionSituationItem(
                    2,
                    DrawableIds.device_detail_firmware_upgrade,
                    StringIds.device_situation_power_supply,
                    StringIds.device_situation_power_supply_solution
                ),
                ConnectionSituationItem(
                    0,
                    DrawableIds.device_detail_bright_disconnect_wasp2,
                    StringIds.device_detail_bright_disconnect,
                    StringIds.device_detail_bright_disconnect_solution
                )
            )

            else -> return mutableListOf<ConnectionSituationItem?>()
        }
    }

    /**
     * Must be called before the user interacts with the sheet; otherwise taps and closes reach no
     * host.
     */
    fun setListener(listener: ConnectionDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the dialog was made without arguments, so create it through
        // newInstance. The key must match the one newInstance writes; if the key is missing,
        // getInt returns 0, which selects the 0/10 list.
        val deviceId = arguments!!.getInt("device_id")
        // Passing this as the listener makes FlexibleAdapter route item clicks to onItemClick.
        mAdapter = FlexibleAdapter<ConnectionSituationItem>(buildSituations(deviceId), this)
    }

    override fun getLayoutResId(): Int {
        return LayoutRes.device_dialog_connection_failed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing the fragment directly and then calling onSheetHidden ensures the host hears
        // onCloseRequested on this path too.
        view.findViewById<ImageView>(ViewIds.btn_close).setOnClickListener(object : View.OnClickListener {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            override fun onClick(v: View?) {
                FragmentUtils.remove(this@DeviceConnectionDialog)
                onSheetHidden()
            }
        })
        // A shared stateless object serves every dialog instance.
        view.findViewById<TextView>(ViewIds.btn_help).setOnClickListener(SupportClickListener)
        // The !! throws if the layout has no RecyclerView with this id.
        val recyclerView = view.findViewById<View?>(ViewIds.recycler_view) as RecyclerView?
        recyclerView!!.setAdapter(mAdapter)
        // Vertical dividers are drawn between rows using the list divider shape; the !! throws if
        // that drawable cannot be loaded.
        val divider = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(view.context, DrawableIds.shape_divider_list_item)
        divider.setDrawable(drawable!!)
        (view.findViewById<RecyclerView?>(ViewIds.recycler_view))!!.addItemDecoration(divider)
    }

    /**
     * Called by the base sheet when it hides and explicitly by the close button, then logs and
     * notifies the host.
     */
    override fun onSheetHidden() {
        AppLog.logInfo("关闭连接异常情况弹框")
        listener?.onCloseRequested()
    }

    /**
     * Acts only when the tapped view is the action text, because ConnectionSituationItem's holder
     * attaches its click listener only there. For example, with code 3, a tap on row 0 (type 1)
     * calls onFastFlashHelpRequested, a tap on row 1 (type 2) calls onPowerSupplyHelpRequested,
     * and taps on rows 2 and 3 (type 0) do nothing. If getItem yields null, type is null and
     * neither branch runs.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val item = mAdapter.getItem(position)
        val type = item?.getTypeId()
        if (view.id == ViewIds.tv_action) {
            if (type == 1) {
                listener?.onFastFlashHelpRequested()
            } else if (type == 2) {
                listener?.onPowerSupplyHelpRequested()
            }
        }
        // The click is always reported as handled, whatever the type.
        return true
    }

    companion object {
        /**
         * Stores the device type under "device_id", which onCreate reads back; set the listener on
         * the returned instance before showing it.
         */
        fun newInstance(deviceId: Int): DeviceConnectionDialog {
            val dialog = DeviceConnectionDialog()
            val arguments = Bundle()
            arguments.putInt("device_id", deviceId)
            dialog.setArguments(arguments)
            return dialog
        }
    }

    /**
     * Has no state and ignores the clicked view, so one instance can serve every dialog.
     */
    private object SupportClickListener : View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View?) {
            // Opens the customer service entry with these two fixed labels.
            DeviceChecks.openCustomerService("连接向导", "support")
        }
    }
}
