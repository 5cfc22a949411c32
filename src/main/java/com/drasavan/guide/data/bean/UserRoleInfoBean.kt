package com.drasavan.guide.data.bean

// 角色生命周期
data class UserRoleInfoBean(
        val lifecycle: String
)
