/*
 * Shows a loading indicator as a dialog fragment. onCreateDialog applies the DialogTheme style,
 * onStart makes the window transparent and undimmed and ignores outside taps, and onCreateView
 * inflates the fixed loading layout.
 */
package com.cyverix.devkit.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.graphics.drawable.toDrawable

import com.garravex.devkit.R

open class HLoading : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogTheme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // A dim amount of 0 leaves the screen behind the loader at full brightness.
        dialog?.window?.attributes?.dimAmount = 0f
        dialog?.window?.setAttributes(dialog?.window?.attributes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.h_layout_loading, container, false)
    }
}
