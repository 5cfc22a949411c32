package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

/**
 * A place near a point, as the nearby-POI query returns it. Coordinates are strings, which Gson
 * also fills from JSON numbers.
 */
class CclxLocationPoiInfoBean : Serializable {
    var displayName: String? = null
    var formattedAddress: String? = null
    var latitude: String? = null
    var longitude: String? = null
}
