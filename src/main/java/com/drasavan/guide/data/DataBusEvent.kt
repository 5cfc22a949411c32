/*
 * Event and key names for a data bus that passes events between screens. The sender and the
 * listener must use the same string.
 */
package com.drasavan.guide.data

object DataBusEvent {
    /**
     * 微信登录
     */
    const val EVENT_WX_LOGIN = "event_wx_login"

    /**
     * 微信分享
     */
    const val EVENT_WX_SHARE = "event_wx_share"


    /**
     * buzzybee登录
     */
    const val EVENT_HIM_LOGIN = "event_him_login"

    /**
     * 切换tab
     */
    const val KEY_SWITCH_TAB = "switch_tab"

    /**
     * As with the others, this name only works if the poster and the observer both use this exact
     * constant.
     */
    const val EVENT_CAMERA_START = "event_camera_start"

    /**
     * 获取图片视频
     */
    const val EVENT_CHOOSE_IMAGE_VIDEO = "event_choose_image_video"

    /**
     * 从microApp返回的回调
     */
    const val EVENT_WX_MINI_BACK = "event_wx_mini_back"

    /**
     * h5推送给native的数据
     */
    const val KEY_SEND_H5_DATA = "key_send_h5_data"

    /**
     * 用户登出
     */
    const val EVENT_USER_LOGOUT = "event_user_logout"


}
