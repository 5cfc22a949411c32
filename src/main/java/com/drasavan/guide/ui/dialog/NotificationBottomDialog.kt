/*
 * Shows a bottom sheet with two buttons: the confirm button calls NotificationsUtils.openPush with
 * the host activity and then closes the sheet, while the cancel button only closes it.
 */
package com.drasavan.guide.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drasavan.guide.R
import com.drasavan.guide.util.NotificationsUtils

class NotificationBottomDialog {
    private lateinit var bottomSheetDialog: BottomSheetDialog
    fun show(context: Activity) {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bottom_sheet_layout, null, false)
        bottomSheetDialog.setContentView(view)
        view.findViewById<TextView>(R.id.dialogBtn).setOnClickListener {
            NotificationsUtils.openPush(context)
            dismiss()
        }
        view.findViewById<TextView>(R.id.dialogBtnCancel).setOnClickListener {
            dismiss()
        }
        bottomSheetDialog.show()
    }


    /**
     * show must have run first, because bottomSheetDialog is lateinit and unset until then; this
     * closes the sheet built by the latest show call.
     */
    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
