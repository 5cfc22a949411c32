/*
 * Holds one response record as a data class of mutable properties with defaults, so it can be
 * built with no arguments and filled field by field.
 */
package com.drasavan.guide.data.bean

/**
 * Text fields default to empty strings, while flags, numbers and arrays default to null; the
 * generated equals compares the two arrays by reference, not by content.
 */
data class AcceptResponse(
    var auditStatus: Number? = null,
    var completeRegister: Boolean? = null,
    var contactMobile: String = "",
    var contactName: String = "",
    var desc: String = "",
    var effectStatus: String = "",
    var effectiveDesc: Array<String>? = null,
    var haveInvitation: Boolean? = null,
    var lifecycle: String = "",
    var lifecycleStatus: Int? = null,
    var providerAvatar: String = "",
    var providerId: String = "",
    var providerName: String = "",
    var providerNo: String = "",
    var releaseBtnImageURL: String = "",
    var roleIntention: Array<String>? = null,
    var roleType: Int? = null,
    var showReleaseBtn: Boolean? = null,
    var studioAvatar: String = "",
    var studioId: String = "",
    var studioName: String = "",
    var studioNo: String = "",
    var studioResideCity: String = "",
    var successTip: String = ""
)
