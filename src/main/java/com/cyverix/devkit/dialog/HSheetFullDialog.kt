package com.cyverix.devkit.dialog

import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Makes the HSheetDialog bottom sheet open fully expanded, stopping offsetFromTop pixels below the
 * top.
 */
open class HSheetFullDialog : HSheetDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.let {
            val behavior = it.behavior
            // expandedOffset is only honored when fit-to-contents is off.
            behavior.isFitToContents = false
            behavior.expandedOffset = offsetFromTop
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * This is a pixel value that subclasses can override; it is read in onViewCreated.
     */
    open val offsetFromTop: Int = 200
}
