/*
 * Collects the string keys that the @BindEvent annotations on the action classes use to tie each
 * handler to an event name. Each key is referenced by at most one handler shown here, and some
 * keys are not bound by any of them.
 */
package com.drasavan.guide.composite.action;

public class HbcSchemaEventKeys {

    /**
     * These three keys are bound by WebviewAction, WebFinshAction and WebBackAction in that order.
     */
    public static final String ACTION_WEBVIEW = "webview";
    public static final String ACTION_CLOSE = "close";
    public static final String ACTION_BACK = "back";

    // 聊天
    public static final String ACTION_IM_CHAT = "im_chat";

    /**
     * The login and logout keys lead to handlers with identical bodies: clear the session, close
     * activities, then open the login route.
     */
    public static final String ACTION_LOGIN = "user_login";
    public static final String ACTION_LOGOUT = "user_logout";

    // 订单信息
    public static final String ACTION_ORDER_DETAIL = "order_detail";
    // 订单SOP（订单详情）
    public static final String ACTION_ORDER_SOP = "order_sop";

    // webview跳转到页面
    public static final String ACTION_START_SYSTEM_BROWSER = "start_system_browser";
    /**
     * Bound by ReleaseVideoAction. Its value is written in camel case rather than with underscores
     * like most keys here.
     */
    public static final String ACTION_RELEASE_VIDEO = "releaseVideo";

    // 我的钱包
    public static final String ACTION_WALLET = "wallet";
    // 跳转主页１
    public static final String ACTION_MAIN = "main";
    // 拨打电话
    public static final String ACTION_CALLPHONE = "call_phone";
    // 体验贴列表
    public static final String ACTION_EXPERIENCE_LIST = "experience_List";
    // 展示图片
    public static final String ACTION_SHOW_PICS = "show_big_pics";
    // 拨打电话
    public static final String ACTION_CUSTOMERBTNDIDCLICK = "customer_btn_didClick";

    // web 弹框
    public static final String ACTION_SHOWALERT = "show_alert";

    // H5--read
    public static final String ACTION_H5READDATA = "get_data";

    // H5--set
    public static final String ACTION_H5SETDATA = "set_data";

    //需要关闭所有打开的webview并跳转到新的webview页面
    public static final String ACTION_FINISHALLWEBVIEW = "close_all_webView_and_open_new_webView";


}
