/*
 * Groups a provider's profile details with its list of skill tags; every field is nullable.
 */
package com.brimeria.gapp.quotation.data.bean

/**
 * The generated equals and hashCode compare providerSkillTags by array reference, not by contents.
 */
data class ProviderAllTagInfoBean
(
        val providerId: String?,
        val liveYear: String?,
        /**
         * 当前选择的头像
         */
        val photo: String?,
        val hometown: String?,
        /**
         * 当前选择的背景
         */
        val homePageBackground: String?,
        /**
         * 能力标签列表
         */
        val providerSkillTags: Array<ProviderSkillTagsBean>?,
)
