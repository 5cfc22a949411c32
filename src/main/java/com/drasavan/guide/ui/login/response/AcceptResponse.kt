/*
 * Holds provider, studio, contact, lifecycle and release-button fields as one mutable value
 * object; string fields default to empty and the rest to null.
 */
package com.drasavan.guide.ui.login.response

/**
 * Since every parameter has a default, the class can be built with no arguments; equals and
 * hashCode compare the two Array fields by reference, not by content.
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
