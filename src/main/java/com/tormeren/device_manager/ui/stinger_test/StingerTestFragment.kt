/*
 * Wires the stinger test screen's buttons. Reset clears both test areas, help opens the help
 * dialog, and finish closes the host activity. Views are looked up through a per-fragment
 * id-to-view cache that fills on first lookup and is emptied when the view is destroyed.
 */
package com.tormeren.device_manager.ui.stinger_test

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.device2.LayoutRes
import app.device2.ViewIds
import app.log.BaseToolbarFragment
import com.tormeren.device_manager.view.StingerTestView

class StingerTestFragment : BaseToolbarFragment() {

    companion object {
        fun  createInstance() : StingerTestFragment {
            return StingerTestFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutRes.device_fragment_stinger_test
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(ViewIds.btn_reset) as TextView).setOnClickListener {
            (findCachedView(ViewIds.area_left) as StingerTestView).reset()
            (findCachedView(ViewIds.area_right) as StingerTestView).reset()
        }

        (findCachedView(ViewIds.btn_help) as TextView).setOnClickListener {
            StingerHelpDialogHelper.showHelpDialog(activity?:activity) //避免点击回调时getActivity已经为null
        }

        (findCachedView(ViewIds.btn_finish) as TextView).setOnClickListener {
            activity?.finish()
        }

    }

    /**
     * Created lazily on the first lookup and null until then.
     */
    private var viewCache: HashMap<Int, View>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // If the view does not exist yet, or the id is not found, this returns null without
            // caching anything, so a later call tries again.
            view = getView()?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that lookups after the view is recreated find the new views, not ones from
        // the destroyed hierarchy.
        clearViewCache()
    }

}
