/*
 * Confirm listener shared as a single object; confirming only dismisses the dialog it is given.
 */
package com.tormeren.device_manager.ui.stinger_test

import androidx.fragment.app.DialogFragment
import com.tormeren.base.widget.ConfirmDialog

/**
 * <p> 点击确认都直接关闭 </p>
 */
internal object DismissOnConfirmListener : ConfirmDialog.ConfirmListener {

    override fun onConfirm(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
