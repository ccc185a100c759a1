/*
 * Builds and shows a single-button help dialog for the stinger test screen. Its text and button
 * label come from string resources, and the button closes the dialog through the shared dismiss
 * listener.
 */
package com.tormeren.device_manager.ui.stinger_test

import androidx.fragment.app.FragmentActivity
import app.device2.StringIds
import com.tormeren.base.util.ActivityFragmentUtils
import com.tormeren.base.widget.ConfirmDialog

object StingerHelpDialogHelper {

    fun showHelpDialog(activity: FragmentActivity) {
        val confirmDialog = ConfirmDialog.Builder().apply {
            setContent(activity.getString(StringIds.msg_stinger_help))
            setSingleText(activity.getString(StringIds.confirm))
            setSingleListener(DismissOnConfirmListener)
        }.build()

        ActivityFragmentUtils.showDialogFragment(activity.supportFragmentManager, confirmDialog)
    }

}
