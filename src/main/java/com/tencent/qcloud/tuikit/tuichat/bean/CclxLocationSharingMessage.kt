/*
 * Serializable payload for one location-sharing update: a businessID tag plus coordinates and
 * bearing, all held as strings.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

class CclxLocationSharingMessage: Serializable {
    var businessID: String = "cclx_shareLocation_update"
    var longitude: String = "0.0"

    var latitude: String = "0.0"

    var bearing: String = "4" // 方位角
}
