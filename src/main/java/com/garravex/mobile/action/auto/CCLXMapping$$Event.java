/*
 * Maps event names to the fully qualified names of action classes, held as plain strings. The
 * package, class name and getMappingMap method name match the defaults in GeneratedName, so
 * getPageEventClassName() yields this class's name.
 */
package com.garravex.mobile.action.auto;

import java.util.HashMap;

public class CCLXMapping$$Event {
  
  /**
   * Builds a new map on every call, so a caller can add or remove entries without changing what
   * later calls return.
   */
  public static HashMap<String, String> getMappingMap() {
    HashMap<String, String> mappingMap = new HashMap<>();
    // Keys are matched exactly and are case-sensitive, as in "experience_List" and "releaseVideo".
    // Nothing here checks that the named classes exist or load.
    mappingMap.put("show_big_pics", "com.drasavan.guide.composite.action.ActionBigPics");
    mappingMap.put("call_phone", "com.drasavan.guide.composite.action.CallPhoneAction");
    mappingMap.put("close_all_webView_and_open_new_webView", "com.drasavan.guide.composite.action.FinishAllWebAction");
    mappingMap.put("im_chat", "com.drasavan.guide.composite.action.ImAction");
    mappingMap.put("user_login", "com.drasavan.guide.composite.action.LoginAction");
    mappingMap.put("user_logout", "com.drasavan.guide.composite.action.LogoutAction");
    mappingMap.put("main", "com.drasavan.guide.composite.action.MainAction");
    mappingMap.put("experience_List", "com.drasavan.guide.composite.action.MyPublishAction");
    mappingMap.put("start_system_browser", "com.drasavan.guide.composite.action.OpenSystemBrowser");
    mappingMap.put("order_detail", "com.drasavan.guide.composite.action.OrderDetailAction");
    mappingMap.put("order_sop", "com.drasavan.guide.composite.action.OrderSopAction");
    mappingMap.put("get_data", "com.drasavan.guide.composite.action.ReadDataAction");
    mappingMap.put("releaseVideo", "com.drasavan.guide.composite.action.ReleaseVideoAction");
    mappingMap.put("set_data", "com.drasavan.guide.composite.action.SaveDataAction");
    mappingMap.put("customer_btn_didClick", "com.drasavan.guide.composite.action.ServiceLineAction");
    mappingMap.put("wallet", "com.drasavan.guide.composite.action.WalletAction");
    mappingMap.put("back", "com.drasavan.guide.composite.action.WebBackAction");
    mappingMap.put("show_alert", "com.drasavan.guide.composite.action.WebDialogMethodAction");
    mappingMap.put("close", "com.drasavan.guide.composite.action.WebFinshAction");
    mappingMap.put("webview", "com.drasavan.guide.composite.action.WebviewAction");
    return mappingMap;
  }
}
