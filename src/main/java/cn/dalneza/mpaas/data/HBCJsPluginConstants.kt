/*
 * Names the native plugin actions that web and mini-program pages can call, grouped by purpose,
 * and gathers them in events. Every name is a compile-time constant. events is a plain array built
 * when the object loads. It begins with the extra entry hbcJsApi and holds every constant except
 * SEND_MINI_DATA, 58 entries in all.
 */
package cn.dalneza.mpaas.data

/**
 * Const vals are inlined into callers at compile time, so changing a value means recompiling every
 * user, while events is read at runtime.
 */
object HBCJsPluginConstants {

    // H5插件名称
    const val OPEN_HBC_WEBVIEW: String = "open_hbc_webview"

    // 公共插件名称 event
    const val GET_APP_CHANNEL = "get_app_channel"
    /**
     * Most values are lowercase snake_case; the exceptions are sendH5Data and sendMiniData in the
     * page multi-open group.
     */
    const val GET_APP_VERSION = "get_app_version"
    const val PRINT_H5_LOG = "print_h5_log"
    const val FORCE_UPDATE_MINI_ALL = "force_update_mini_all"
    const val FORCE_RESTART_MINI_APP = "force_restart_mini_app"
    const val HIDE_TITLE_BAR = "hide_title_bar"
    const val SHOW_TITLE_BAR = "show_title_bar"
    const val PLAY_MUSIC = "play_music"
    const val START_DEBUG = "start_debug"
    const val CAMERA_START = "camera_start"
    const val PAY_MINI_GO = "pay_mini_go"
    const val PAY_ALIPAY_GO = "pay_alipay_go"
    const val HIDE_NATIVE_BACK = "hide_native_back"
    const val SHOW_NATIVE_BACK = "show_native_back"
    const val CHECK_NOTIFICATION = "check_notification"
    const val SETTING_NOTIFICATION = "setting_notification"
    const val OPEN_MAP_NAVIGATION = "open_map_navigation"
    const val OPEN_WEB_VIEW = "open_web_view"
    const val REFRESH_WEBVIEW="refresh_webview"
    const val GET_LOCATION = "get_location"

    // 微信/友盟相关 event
    const val SHARE_WX = "share_wx"
    const val UM_EVENT = "um_event"

    // 用户登录信息相关 event
    const val APP_LOGIN = "app_login"
    const val APP_LOGOUT = "app_logout"
    const val LOGIN_WX = "login_wx"
    const val LOGIN_VERIFICATION_ENABLE = "login_verification_enable"
    const val LOGIN_VERIFICATION = "login_verification"
    const val LOGIN_INFO_EVENT = "login_info_event"
    const val REQUEST_PERMISSION = "request_permission"

    // 消息中心相关 event
    const val FIREBASE_EVENT = "firebase_event"
    const val GET_REGISTER_ID = "get_register_id"
    const val CALL_PHONE = "call_phone"

    // G页面多开事件
    const val SEND_H5_DATA = "sendH5Data"
    /**
     * This is the one plugin name not copied into events, so anything built from that array leaves
     * it out.
     */
    const val SEND_MINI_DATA = "sendMiniData"
    // 其他
    const val BACK_TO_HOME = "back_to_home"
    const val FINISH_CURRENT_PAGE = "finish_current_page"
    const val CHOOSE_IMAGE_VIDEO = "choose_image_video"
    const val SAVE_FILE_IMAGE = "save_file_image"
    const val GET_HBC_STORAGE = "get_hbc_storage"
    const val SET_HBC_STORAGE = "set_hbc_storage"
    const val GET_NAVIGATION_BAR_HEIGHT="get_navigation_bar_height"
    const val CLOSE_MINI_APP="close_mini_app"
    const val OPEN_MINI_APP = "open_mini_app"
    const val OPEN_H5_APP = "open_h5_app"
    /**
     * The value switch_tab differs from the notification name SWICH_TAB, so the two strings are
     * not interchangeable.
     */
    const val SWITCH_TAB = "switch_tab"
    const val LISTENER_KEYBOARD = "listener_keyboard"
    const val REMOVE_LISTENER_KEYBOARD = "remove_listener_keyboard"

    // 小程序-IM内容
    const val IM_OPEN_CHAT="cclx_im_open_chat"

    // 小程序-家报名单
    const val CCLX_CLEAN_CACHE="cclx_clean_cache"
    /**
     * The live, call, map, calendar and speech names in this group share the cclx_ prefix, apart
     * from CCLX_LAUNCH_QUOTATION, whose value is launch_quotation.
     */
    const val CCLX_LIVE_START="cclx_live_start"
    const val CCLX_LIVE_LIST="cclx_live_list"
    const val CCLX_LIVE_JOIN="cclx_live_join"
    const val CCLX_CALL_LAUNCH="cclx_call_launch"
    const val CCLX_MAP_LAUNCH="cclx_map_launch"
    const val CCLX_LAUNCH_QUOTATION ="launch_quotation"
    const val CCLX_CALENDAR_EVENT ="cclx_calendar_event"
    /**
     * This is the last named constant. The events array below is written out by hand, so a new
     * plugin name must also be appended there to be included.
     */
    const val CCLX_SPEECH_TRANSCRIBER="cclx_speech_transcriber"
    // H5 Event Name
    val events = arrayOf(
        "hbcJsApi", GET_APP_CHANNEL, PRINT_H5_LOG, FORCE_UPDATE_MINI_ALL,
        FORCE_RESTART_MINI_APP, START_DEBUG, HIDE_TITLE_BAR,
        SHOW_TITLE_BAR, HIDE_NATIVE_BACK, SHOW_NATIVE_BACK, SEND_H5_DATA, LOGIN_INFO_EVENT, SHARE_WX, LOGIN_WX,
        CLOSE_MINI_APP, GET_REGISTER_ID, GET_HBC_STORAGE, SET_HBC_STORAGE,
        OPEN_MAP_NAVIGATION, OPEN_WEB_VIEW, GET_LOCATION, REQUEST_PERMISSION,
        PLAY_MUSIC, GET_APP_VERSION, OPEN_HBC_WEBVIEW, SAVE_FILE_IMAGE, CAMERA_START,
        CHOOSE_IMAGE_VIDEO, UM_EVENT, FIREBASE_EVENT, CALL_PHONE, FINISH_CURRENT_PAGE, BACK_TO_HOME,
        APP_LOGIN, APP_LOGOUT, PAY_MINI_GO, PAY_ALIPAY_GO, OPEN_MINI_APP, OPEN_H5_APP, SWITCH_TAB,
        LOGIN_VERIFICATION_ENABLE, LOGIN_VERIFICATION, LISTENER_KEYBOARD, REMOVE_LISTENER_KEYBOARD,
        REFRESH_WEBVIEW,GET_NAVIGATION_BAR_HEIGHT, CHECK_NOTIFICATION, SETTING_NOTIFICATION,IM_OPEN_CHAT,CCLX_CLEAN_CACHE,
        CCLX_LIVE_START,CCLX_LIVE_LIST,CCLX_LIVE_JOIN,CCLX_CALL_LAUNCH,CCLX_MAP_LAUNCH,CCLX_LAUNCH_QUOTATION,CCLX_CALENDAR_EVENT,CCLX_SPEECH_TRANSCRIBER
    )
}
