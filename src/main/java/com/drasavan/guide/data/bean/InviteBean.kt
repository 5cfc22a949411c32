/*
 * Holds invitation details; every field is mutable and defaulted, so an instance can be built
 * empty. Only invitationDesc may be null.
 */
package com.drasavan.guide.data.bean

data class InviteBean(
        var invitationDesc: String? = "",
        var invitationId:Number = 0,
        var invitationLastDay:String = "",
        var invitationRole:String = "",
        var invitationRoleName:String = "",
        var invitationTitle:String = "",
        var studioId:String = "" ,
        var studioName:String = ""
)
