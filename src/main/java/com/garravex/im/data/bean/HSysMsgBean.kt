/*
 * Holds one system notification record, with isRead giving a Boolean view over the numeric
 * readStatus field.
 */
package com.garravex.im.data.bean

/** 系统通知 **/
data class HSysMsgBean(
    var readStatus: Int?,
    val accountId: String?,
    val msgContent: String?,
    val msgType: Int?,
    val orderNo: String? = "",
    val createTime: String?,
    val accountType: Int?,
    val linkUrl: String?,
    val updateTime: String?,
    val id: Long?,
    val yundijie: Boolean = false,
    val templateId: Long?,
    val title: String? = "",
    val subtitle: String? = "",
    val imgUrl: String? = "",
) {
    /** readStatus 0 is unread. */
    var isRead: Boolean
        get() = readStatus != 0
        set(value) {
            // Only 0 counts as unread, so a null readStatus reads as true until this setter writes
            // 1 or 0.
            readStatus = if (value) 1 else 0
        }
}
