/*
 * Tracks one image's upload: a local path, a network URL and a status that starts NORMAL and
 * becomes SUCCESS or FAILURE. onSuccess and onFailure change URL and status together, and the is*
 * properties only read the status.
 */
package com.drasavan.guide.data.bean

import java.io.Serializable

import kotlin.jvm.JvmField

class UploadImageBean : Serializable {
    @JvmField
    var lcoalPath: String?
    @JvmField
    var netUrl: String?
    var status: UploadStatus

    /**
     * 仅供已存在在网络上的图片
     */
    constructor(netUrl: String?) {
        this.netUrl = netUrl
        lcoalPath = null
        // A null or empty URL, such as "", gives NORMAL; any non-empty URL gives SUCCESS.
        status = if (netUrl.isNullOrEmpty()) {
            UploadStatus.NORMAL
        } else {
            UploadStatus.SUCCESS
        }
    }

    val isSuccessed: Boolean
        get() = status == UploadStatus.SUCCESS

    val isFailured: Boolean
        get() = status == UploadStatus.FAILURE

    val isNormal: Boolean
        get() = status == UploadStatus.NORMAL

    /**
     * 失败
     */
    fun onFailure() {
        // A failed entry keeps no URL.
        netUrl = null
        status = UploadStatus.FAILURE
    }

    fun onSuccess(netUrl: String?) {
        this.netUrl = netUrl
        status = UploadStatus.SUCCESS
    }

    constructor(lcoalPath: String?, netUrl: String?, status: UploadStatus) {
        this.lcoalPath = lcoalPath
        this.netUrl = netUrl
        this.status = status
    }

    enum class UploadStatus {
        NORMAL, SUCCESS, FAILURE
    }
}
