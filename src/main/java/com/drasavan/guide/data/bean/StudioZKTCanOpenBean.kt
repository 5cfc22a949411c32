package com.drasavan.guide.data.bean

// 工作室直客通可开通
data class StudioZKTCanOpenBean(
        val canOpen: Boolean // 是否允许开通
)
