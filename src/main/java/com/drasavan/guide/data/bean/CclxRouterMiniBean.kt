package com.drasavan.guide.data.bean

/**
 * Filled by Gson from the decoded query of CclxRouterBean.getActionMini; the "mini" and "offline"
 * targets both use it.
 */
class CclxRouterMiniBean {

    var appId: String? = null
    var page: String? = null
    var query: String? = null
}
