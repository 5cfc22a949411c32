/*
 * Asks for nearby POIs by location and search text, answering through the callback.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces

interface GetPoiListNearbyListener {
    fun onPoiListResult(location: String, searchText: String, callback: GetPoiListNearbyCallback)
}
