/*
 * Single-method callback that takes the POI bean LocationConfig.sendLocation forwards.
 */
package com.tencent.qcloud.tuikit.tuichat.model

import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean

interface OnLocationChangeListener {
    fun onChange(sendLocationObj: CclxLocationPoiInfoBean)
}
