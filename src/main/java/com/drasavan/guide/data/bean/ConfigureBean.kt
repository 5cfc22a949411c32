package com.drasavan.guide.data.bean

// 系统的配置信息
class ConfigureBean {
    // 隐私政策的Url
    var privacyPolicy: String? = null

    // 客服电话
    var customerService: String? = null
}
