/*
 * Pairs a location update with its sender's group member info; lastTime starts at the creation
 * time in epoch milliseconds.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class CclxShareInfoBean {
    var messageInfo: CclxLocationSharingMessage? = null
    var senderInfo: V2TIMGroupMemberInfo? = null
    var lastTime: Long = System.currentTimeMillis()
}
