/*
 * Builds one row of a connection trouble list for a FlexibleAdapter, made only from resource ids
 * plus an integer type id. bindViewHolder loads the icon with Glide, sets the title and renders
 * the message string as HTML into the views that the ViewHolder looks up once. The ViewHolder
 * sends debounced taps on the action text through the adapter's item click path, where the owning
 * dialog reads the type id.
 */
package com.tormeren.device_manager.ui.connection

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device2.LayoutRes
import app.device2.ViewIds
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ConnectionSituationItem(
    private val typeId: Int,
    private val iconRes: Int,
    private val titleRes: Int,
    private val messageRes: Int
) : AbstractFlexibleItem<ConnectionSituationItem.ViewHolder>() {
    override fun getLayoutRes(): Int {
        return LayoutRes.device_layout_connection_show_view
    }

    /**
     * The dialog's click handler reads this value: 1 and 2 trigger help callbacks, and other
     * values do nothing.
     */
    fun getTypeId(): Int {
        return typeId
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder, position: Int,
        payloads: MutableList<Any>?
    ) {
        Glide.with(holder.iconView)
            .load(iconRes)
            .into(holder.iconView)
        holder.titleView.setText(titleRes)
        // The message is parsed as HTML, so its string resource may carry markup such as links or
        // bold text.
        holder.actionView.setText(Html.fromHtml(holder.actionView.getContext().getString(messageRes)))
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>
    ) : eu.davidea.viewholders.FlexibleViewHolder(view, adapter) {
        val iconView: ImageView = view.findViewById(ViewIds.iv_pic)

        val titleView: TextView = view.findViewById(ViewIds.tv_title)

        val actionView: TextView

        init {
            this.actionView = view.findViewById(ViewIds.tv_action)
            // The holder itself is the listener, so taps on the action text reach the adapter's
            // item click listener, and rapid repeat taps are dropped.
            ClickUtils.applySingleDebouncing(this.actionView, this)
        }
    }

    /**
     * Equality is by identity, so two items built with identical ids still count as different
     * rows.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    companion object
}
