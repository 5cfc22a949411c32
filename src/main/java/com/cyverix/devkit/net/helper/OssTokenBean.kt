package com.cyverix.devkit.net.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Upload grant from static-service/oss/p/v1/uploadInfo: where to post the file (host, under dir)
 * and the signed form fields for it, good for validMinutes. The file is then at
 * (cdnUrl or host)/key.
 */
class OssTokenBean : Serializable {
    var host: String? = null
    var dir: String? = null
    var cdnUrl: String? = null
    @SerializedName("OSSAccessKeyId")
    var accessKeyId: String? = null
    var policy: String? = null
    @SerializedName("Signature")
    var signature: String? = null
    var validMinutes: Int = 0
}
