/*
 * Names the app events passed between native code and web or mini-program pages, grouped by sender
 * and purpose. Every name is a plain val whose value equals the constant's name, except
 * EVENT_ORDER_AREA_CHANGE_TITLE. keys gathers all but one of them, and getH5Event prefixes an
 * event string with NEBULANOTIFY_.
 */
package cn.dalneza.mpaas.data

object HBCH5NotificationKeys {
    /**
     * app的对外接口事件
     */
    val CLEAR_LOGIN_INFO = "CLEAR_LOGIN_INFO" // 清除用户数据
    val EVENT_PUBLISH_CLOSE = "EVENT_PUBLISH_CLOSE"
    val EVENT_ORDER_AREA_SELECT_CLOSE = "EVENT_ORDER_AREA_SELECT_CLOSE"
    /**
     * The value is CHANGE_TITLE, not the constant's name, so listeners must register that string.
     */
    val EVENT_ORDER_AREA_CHANGE_TITLE = "CHANGE_TITLE"
    val UPDATE_CITYS = "UPDATE_CITYS"
    val CHECKED_CITY = "CHECKED_CITY"

    /**
     * hbc努力
     */
    val FLIGHTOHOME = "FLIGHTOHOME"
    val CHANGE_TABLE = "CHANGE_TABLE"

    /**
     * app wx的对外接口事件
     */
    val LOGIN_SUCCESS = "LOGIN_SUCCESS"
    /**
     * This is the only event here left out of keys, so code that walks keys never sees it.
     */
    val LOGIN_USER_CERTIFICATION = "LOGIN_USER_CERTIFICATION"
    val LOGIN_EXPIRATION = "LOGIN_EXPIRATION"
    val EVENT_LOGOUT = "EVENT_LOGOUT"

    /**
     * 通用页面事件
     */
    val EVENT_TAB_DOUBLE_CLICK = "EVENT_TAB_DOUBLE_CLICK"

    /**
     * map 进程事件
     */
    val EMITSLOCATIONITEM = "EMITSLOCATIONITEM"
    val EMITSEARCHAIRPORTITEM = "EMITSEARCHAIRPORTITEM"
    val UPDATECOUNTRY = "UPDATECOUNTRY"

    /**
     * app wx 停车进程事件
     */
    val GO_ORDER_DETAIL = "GO_ORDER_DETAIL"
    val SELECT_MORE_CITY = "SELECT_MORE_CITY"//进停车场选择城市
    val SELECT_CITY = "SELECT_CITY" //选择城市

    // 小程序事件
    val PICKUP_CONFIRM = "PICKUP_CONFIRM" //确认上车点事件
    val SELECT_POI = "SELECT_POI" //确认POI事件

    val SWICH_TAB = "SWICH_TAB"

    val HCHAT_UNREAD_EVENT = "HCHAT_UNREAD_EVENT"

    /**
     * 小程序内部通知
     */
    val GAPP_HOME_TAB_CHANGE = "GAPP_HOME_TAB_CHANGE" //切换tab事件

    /**
     * h5 事件
     */
    val keys = arrayListOf(
        CLEAR_LOGIN_INFO,
        EVENT_PUBLISH_CLOSE,
        EVENT_ORDER_AREA_SELECT_CLOSE,
        EVENT_ORDER_AREA_CHANGE_TITLE,
        UPDATE_CITYS,
        CHECKED_CITY,
        FLIGHTOHOME,
        CHANGE_TABLE,
        LOGIN_SUCCESS,
        LOGIN_EXPIRATION,
        EVENT_LOGOUT,
        EVENT_TAB_DOUBLE_CLICK,
        EMITSLOCATIONITEM,
        EMITSEARCHAIRPORTITEM,
        UPDATECOUNTRY,
        GO_ORDER_DETAIL,
        SELECT_MORE_CITY,
        SELECT_CITY,
        PICKUP_CONFIRM,
        SELECT_POI,
        SWICH_TAB,
        HCHAT_UNREAD_EVENT,
        GAPP_HOME_TAB_CHANGE
    )

    /**
     * Joins the prefix and the event with a string template; for example, LOGIN_SUCCESS becomes
     * NEBULANOTIFY_LOGIN_SUCCESS. Any string is accepted, including ones not in keys.
     */
    fun getH5Event(event: String) = "NEBULANOTIFY_$event"
}
