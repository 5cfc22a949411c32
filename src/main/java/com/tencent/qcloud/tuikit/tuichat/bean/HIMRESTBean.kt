/*
 * Immutable pair of an event name and a params string, both empty by default.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

data class HIMRESTBean(
    val event: String = "",
    val params: String = "",
)
