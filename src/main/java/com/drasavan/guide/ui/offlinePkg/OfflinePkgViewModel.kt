/*
 * Extracts appId from the BottomTabBean stored under ARG_PARAME_DATA. appId stays empty until init
 * runs.
 */
package com.drasavan.guide.ui.offlinePkg

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.drasavan.guide.data.bean.BottomTabBean

class OfflinePkgViewModel : ViewModel() {
    var appId: String = ""
    fun init(arguments: Bundle?) {
        val bottomTabBean = arguments?.getSerializable(ARG_PARAME_DATA)
        appId = (bottomTabBean as BottomTabBean).appId

    }
}
