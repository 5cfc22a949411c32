/*
 * Delivers the nearby POI lookup result, which may be null.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces

import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean

interface GetPoiListNearbyCallback {
    fun onResult(result: List<CclxLocationPoiInfoBean>?)
}
