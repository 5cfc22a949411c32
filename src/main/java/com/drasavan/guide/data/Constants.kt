/*
 * Shared key names, mini app ids and page addresses kept as constants, plus one mutable flag, so
 * callers spell each value the same way.
 */
package com.drasavan.guide.data

/**
 * Every member is const except SHOW_LOGIN_PAGE, a var that any caller can change and that all
 * callers read as shared state.
 */
object Constants {

    /**
     * 弹登录页
     */
    var SHOW_LOGIN_PAGE = 0
    /**
     * access key
     */
    const val HBC_AK = "HBC_AK"
    /**
     * 存储用户信息APSharedPreferences key
     */
    const val HBC_USER_INFO = "HBC_USER_INFO"

    /**
     * scheme参数的key
     */
    const val SKIP_PARAM = "skipParam"

    /**
     * 用户信息 CC本地存储的key
     */
    const val USER_INFO = "USER_INFO"

    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * This is only a key name; callers decide what data is stored under it.
     */
    const val PARAMS_KEY_DATA = "params_key_data"

    /**
     * 工作台
     */
    const val APP_ID_WORK = "10000005"

    /**
     * 消息
     */
    const val APP_ID_MESSAGE = "10000009"

    /**
     * 发布
     */
    const val APP_ID_PUBLISH = "10000010"

    /**
     * 工作室
     */
    const val APP_ID_STUDIO = "10000013"

    /**
     * 我的
     */
    const val APP_ID_ME = "10000007"

    /**
     * APK下载地址
     */
    const val URL_APK = "https://static.example/appRes/dlguide/apk/gapp.apk"


    /**
     * 隐私政策
     */
    const val URL_POLICY_PATH = "https://info.example/privacy/privacyAgreement.html"

    /**
     * 隐私政策 非原生微信授权版本
     */
    const val URL_POLICY_PATH_WX = "https://info.example/privacy/privacyAgreementWx.html"
}
