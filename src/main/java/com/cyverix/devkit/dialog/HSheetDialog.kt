package com.cyverix.devkit.dialog

import android.os.Bundle
import com.garravex.devkit.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base with the kit's sheet style (transparent sheet, so the content draws its own
 * background). A subclass may set another style after super.onCreate.
 */
open class HSheetDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.JvtdSheetDialog)
    }
}
