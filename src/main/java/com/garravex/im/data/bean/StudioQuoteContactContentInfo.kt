/*
 * Wraps one nullable text used when contacting a studio about its quote.
 */
package com.garravex.im.data.bean

data class StudioQuoteContactContentInfo(
    /** 工作室报价信息内容 */
    val content: String?,
)
