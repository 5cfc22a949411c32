/*
 * Receives the message group's live sharer map after each accepted update.
 */
package com.tencent.qcloud.tuikit.tuichat.model

import com.tencent.qcloud.tuikit.tuichat.bean.CclxShareInfoBean

interface OnReceiveShareLocationListener {
    fun onReceive(shareList: HashMap<String, CclxShareInfoBean>)
}
