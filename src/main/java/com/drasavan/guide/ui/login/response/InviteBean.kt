package com.drasavan.guide.ui.login.response

/**
 * Every property has a default, so it builds with no arguments; only invitationDesc may hold null.
 */
data class InviteBean(
    var invitationDesc: String? = "",//邀请详情
    var invitationId: Number = 0, //邀请Id
    var invitationLastDay: String = "",//邀请有效期
    var invitationRole: String = "",//邀请角色
    var invitationRoleName: String = "",//角色名称
    var invitationTitle: String = "",//邀请Title
    var studioId: String = "",//邀请studioId
    var studioName: String = "",//studio名字

)
