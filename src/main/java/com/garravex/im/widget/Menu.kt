/*
 * Builds a white vertical list of text rows inside a focusable pop-up window that drops down below
 * the anchor view. setMenuAction fills the list and can be called again to replace the rows, while
 * show and hide open and close the same window.
 */
package com.garravex.im.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction

/**
 * The pop-up menu under the conversation tab's "+" button: one row per action (icon and name); a
 * tap runs the action's click listener.
 */
class Menu(private val activity: Activity, private val anchor: View) {
    private val list = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }
    /**
     * The last argument makes the window focusable, and with the transparent background and
     * outside touch enabled, a tap outside the pop-up dismisses it.
     */
    private val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    val isShowing: Boolean
        get() = popup.isShowing

    fun setMenuAction(actions: List<PopMenuAction>) {
        list.removeAllViews()
        val pad = ScreenUtil.dip2px(12f)
        actions.forEachIndexed { index, action ->
            list.addView(TextView(activity).apply {
                text = action.actionName
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = pad
                setPadding(pad * 2, pad, pad * 2, pad)
                // An icon id of 0 leaves the row as text only.
                if (action.iconResId != 0) setCompoundDrawablesWithIntrinsicBounds(action.iconResId, 0, 0, 0)
                // The listener gets the row's index in the list passed in, so the first action is
                // reported as 0.
                setOnClickListener { action.actionClickListener?.onActionClick(index, action) }
            })
        }
    }

    fun show() {
        // Skipped while the activity is finishing. END gravity lines up the pop-up's right edge
        // with the anchor's right edge.
        if (!activity.isFinishing) popup.showAsDropDown(anchor, 0, 0, Gravity.END)
    }

    fun hide() {
        popup.dismiss()
    }
}
