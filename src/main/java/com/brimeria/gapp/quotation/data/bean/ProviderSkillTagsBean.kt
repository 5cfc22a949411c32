/*
 * Describes one skill tag as held in ProviderAllTagInfoBean.providerSkillTags.
 */
package com.brimeria.gapp.quotation.data.bean

/**
 * tagOrder and typeOrder are only stored here; nothing in this class sorts by them.
 */
data class ProviderSkillTagsBean
(
        val tagId: Int?,
        val tagName: String?,
        val tagOrder: Int?,
        val tagType: String?,
        /**
         * tag的数据名称
         */
        val tagTypeKey: String?,
        val typeOrder: Int?,
        /**
         * 图标
         */
        val iconUrlval: String?,
)
