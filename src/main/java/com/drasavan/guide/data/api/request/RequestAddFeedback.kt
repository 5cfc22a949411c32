/*
 * Feedback request body; source defaults to 2 and userId to empty.
 */
package com.drasavan.guide.data.api.request

data class RequestAddFeedback(
        val feedback: String,
        val images: String? = null,
        val source: Int = 2,
        val userId: String = "",
        val userName: String? = null//意见反馈人名称
)
