/*
 * String names for actions, grouped by feature: analytics, pages and navigation, sharing, login,
 * device data, permissions and media, title bar, keyboard, mini apps, storage, and debugging.
 */
package com.drasavan.guide.mpaas

object HBCJsPluginConstants {

    const val UM_EVENT = "um_event"

    const val OPEN_HBC_WEBVIEW = "open_hbc_webview"
    const val SAVE_FILE_IMAGE = "save_file_image"

    const val SHARE_WX = "share_wx"
    const val APP_LOGIN = "app_login"

    const val GET_LOCATION = "get_location"

    const val GET_APP_VERSION = "get_app_version"
    const val GET_APP_CHANNEL = "get_app_channel"
    const val GET_REGISTER_ID = "get_register_id"

    const val REQUEST_PERMISSION = "request_permission"
    const val PLAY_MUSIC = "play_music"
    const val CAMERA_START = "camera_start"
    const val CALL_PHONE = "call_phone"

    const val BACK_TO_HOME = "back_to_home"
    const val SWITCH_TAB = "switch_tab"
    const val FINISH_CURRENT_PAGE = "finish_current_page"

    const val HIDE_NATIVE_BACK = "hide_native_back"
    const val SHOW_NATIVE_BACK = "show_native_back"
    const val SHOW_TITLE_BAR = "show_title_bar"
    const val HIDE_TITLE_BAR = "hide_title_bar"

    const val SEND_DOUBLE_TAB = "send_double_tab"

    const val IM_OPEN_CHAT = "cclx_im_open_chat"
    const val LISTENER_KEYBOARD = "listener_keyboard"
    const val REMOVE_LISTENER_KEYBOARD = "remove_listener_keyboard"

    /**
     * Mini app actions: updating all of them, opening, restarting and closing one, and sending it
     * data.
     */
    const val FORCE_UPDATE_MINI_ALL = "force_update_mini_all"
    const val OPEN_MINI_APP = "open_mini_app"
    const val FORCE_RESTART_MINI_APP = "force_restart_mini_app"
    const val CLOSE_MINI_APP = "close_mini_app"
    /**
     * SEND_MINI_DATA and SEND_H5_DATA have camelCase values, unlike the snake_case rest, so their
     * spelling does not follow from the constant names.
     */
    const val SEND_MINI_DATA = "sendMiniData"
    const val OPEN_H5_APP = "open_h5_app" //打开H5小程序

    const val GET_HBC_STORAGE = "get_hbc_storage"
    const val SET_HBC_STORAGE = "set_hbc_storage"

    const val CHOOSE_IMAGE_VIDEO = "choose_image_video"
    const val FIREBASE_EVENT = "firebase_event"
    const val OPEN_MAP_NAVIGATION = "open_map_navigation"
    const val OPEN_WEB_VIEW = "open_web_view"
    const val START_DEBUG = "start_debug"
    const val SEND_H5_DATA = "sendH5Data"


}
