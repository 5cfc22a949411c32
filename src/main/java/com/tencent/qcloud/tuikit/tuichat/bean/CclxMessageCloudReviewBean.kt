package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

/**
 * 云审核安全提示. Gson target; keys missing from the JSON keep these values.
 */
class CclxMessageCloudReviewBean : Serializable {

    val businessID = "cclx_cloud_review"
    val text = "[安全提示]"
    val title = ""
}
