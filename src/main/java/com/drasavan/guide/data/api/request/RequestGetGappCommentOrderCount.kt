/*
 * Request body holding only a provider id, empty by default.
 */
package com.drasavan.guide.data.api.request

data class RequestGetGappCommentOrderCount(val providerId: String? = ""
)
