/*
 * Shows a bottom sheet fragment listing locations in a RecyclerView, which the user cannot dismiss
 * by cancelling. onCreateDialog inflates the layout and sets it as the dialog content before it
 * sizes the sheet, binds the list and attaches the adapter. That order matters: initDialog needs
 * the view already attached to its parent, and initLogic needs locationRv set.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.LocationListAdapter

class LocationListBottomDialog : BottomSheetDialogFragment() {

    private lateinit var locationRv: RecyclerView
    private lateinit var adapter: LocationListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogBg
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_location_list, null)
        dialog.setContentView(view)
        initDialog(view)
        initView(view)
        initLogic()
        return dialog
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so back presses and taps outside do not close the sheet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initLogic() {
        locationRv.layoutManager = LinearLayoutManager(context)
        adapter = LocationListAdapter()
        locationRv.adapter = adapter
        adapter.setData(null)
    }

    private fun initView(view: View) {
        locationRv = view.findViewById(R.id.locationRv)
    }

    private fun initDialog(view: View) {
        // The view only has a parent after setContentView has run, so this cast depends on
        // initDialog being called after it.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        val params = view.layoutParams
        //调整底部dialog的高度
        params.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
        view.layoutParams = params
        // For example, at density 2.0 this gives 392 * 2 + 0.5 = 784.5, which truncates to 784
        // pixels.
        behavior.peekHeight = this.dp2px(392F)
        //设置为true才能隐藏
        behavior.isHideable = false
    }

    private fun dp2px(dp: Float): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before toInt rounds positive values to the nearest pixel instead of always
        // truncating down.
        return (dp * scale + 0.5f).toInt()
    }
}
