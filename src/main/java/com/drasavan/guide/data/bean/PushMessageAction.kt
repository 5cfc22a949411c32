/*
 * Fields of the nested action JSON; content_type keeps the snake_case key.
 */
package com.drasavan.guide.data.bean

data class PushMessageAction(
    val event: String?,
    val contentText: String?,
    val sound: String?,
    val content_type: String?
)
