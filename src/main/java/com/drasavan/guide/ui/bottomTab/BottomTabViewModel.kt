/*
 * Holds the tab list so it outlives the fragment's view.
 */
package com.drasavan.guide.ui.bottomTab

import androidx.lifecycle.ViewModel
import com.drasavan.guide.data.bean.BottomTabBean

class BottomTabViewModel : ViewModel() {
    var tabData: List<BottomTabBean>? = null
}
