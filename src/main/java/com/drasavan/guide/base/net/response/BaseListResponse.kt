/*
 * Serializable list-response envelope holding the item list, message, success flag, status and
 * traceId.
 */
package com.drasavan.guide.base.net.response

import java.io.Serializable

/**
 *列表返回
 */
class BaseListResponse<T : Any> : Serializable {

    val data: ArrayList<T>? = null
    val message: String? = null
    val success: Boolean = false
    val status: Int = 0
    val traceId: String? = null
}
