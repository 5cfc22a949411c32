/*
 * Holds one nullable text entry with its id, scene and status.
 */
package com.brimeria.gapp.quotation.data.bean

data class StudioCommonCharacterBean
(
        val content: String?,
        val id: Int?,
        val scene: String?,
        val sceneName: String?,
        val status: Int?
)
