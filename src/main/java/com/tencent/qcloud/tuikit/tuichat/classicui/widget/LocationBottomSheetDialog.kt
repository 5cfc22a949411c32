/*
 * Shows a full-screen bottom sheet with two location choices and a cancel option, and reports the
 * chosen option as an Int code to the listener passed to the constructor. A tap on either choice
 * calls the listener first and then dismisses the sheet. Cancel only dismisses, so the listener
 * hears nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qcloud.tuikit.tuichat.R

/**
 * These codes are what OnChooseListener.onResult receives, so they must stay distinct for the
 * receiver to tell the choices apart.
 */
const val TYPE_LOCATION_CHOOSE_SEND = 1
const val TYPE_LOCATION_CHOOSE_SHARING = 2

class LocationBottomSheetDialog(context: Context, private val callback: OnChooseListener) :
    BottomSheetDialog(context, R.style.LocationBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_location)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        val sendLocation = findViewById<TextView>(R.id.sendLocation)
        val shareLocation = findViewById<TextView>(R.id.shareLocation)
        val cancel = findViewById<TextView>(R.id.cancle)
        sendLocation?.setOnClickListener {
            callback.onResult(TYPE_LOCATION_CHOOSE_SEND)
            dismiss()
        }

        shareLocation?.setOnClickListener {
            callback.onResult(TYPE_LOCATION_CHOOSE_SHARING)
            dismiss()
        }

        cancel?.setOnClickListener {
            dismiss()
        }
    }

    interface OnChooseListener {
        fun onResult(typeLocationChoose : Int)
    }
}
