/*
 * Callback that receives each sharing message LocationConfig.shareLocation forwards.
 */
package com.tencent.qcloud.tuikit.tuichat.model

import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationSharingMessage

interface OnLocationShareListener {
    fun onChange(locationShare: CclxLocationSharingMessage)
}
