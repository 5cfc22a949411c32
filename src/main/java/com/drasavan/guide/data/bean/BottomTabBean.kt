/*
 * Serializable tab entry: title, icon, ids, selected flag defaulting to false, optional red-point
 * tip and Lottie file.
 */
package com.drasavan.guide.data.bean

import java.io.Serializable

class BottomTabBean(
    var title: String,
    var icon: Int,
    var appId: String,
    var selected: Boolean = false,
    var tabId: Int, var redPointTips: String? = null, var lottieFile: String? = null
) : Serializable {
}
