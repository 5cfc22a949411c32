package com.drasavan.guide.ui.login.response

import com.cyverix.devkit.data.bean.UserBean

/**
 * Fields keep their defaults until set: nullable values start null, flags false and status ints 0,
 * so an unset flag reads false, not null.
 */
class LoginBean : UserBean() {

    var completeRegister: Boolean = false // 是否完成注册 true完成 false未完成
    var areaCode: String? = null // 区号
    var auditStatus: Int? = null // 入驻资料审核状态
    var contactMobile: String? = null // 紧急联系人电话
    var contactName: String? = null // 紧急联系人名字
    var effectStatus: Int = 0//工作室旅行社状态
    var haveInvitation: Boolean = false//判断是否有新的邀请
    var mobileBindStatus: Int = 0//手机绑定状态
    var providerAvatar: String? = null // 旅行社头像
    var providerName: String? = null // 旅行社名字
    var providerNo: String? = null // 旅行社ID
    var roleIntention: MutableList<String>? = null // 入驻角色
    var roleType: Int = 0 // 用户类型
    var mobile: String? = null // 手机号
    var userToken: String? = null // Token
    var studioAvatar: String? = null // 工作室头像
    var studioId: String? = null // 工作室ID
    var studioName: String? = null // 工作室名字
    var studioNo: String? = null // 工作室编号
    var studioResideCity: String? = null // 工作室所在城市
    /**
     * This flag is separate from completeRegister, and both start false.
     */
    var register: Boolean = false // 是否注册 true 注册 false 未注册
    var releaseBtnImageURL: String? = null // 发布活动按钮图片
    var showReleaseBtn: Boolean = false // 是否显示浮动按钮

    // Same rule as data.bean.LoginBean.isManager: any role but 2 (driver) once providerId is set.
    fun isManager() = providerId != null && roleType != 2

}
