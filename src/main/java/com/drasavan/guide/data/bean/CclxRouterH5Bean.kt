package com.drasavan.guide.data.bean

/**
 * Filled by Gson from the decoded query of CclxRouterBean.getActionH5. query is Base64 too.
 */
class CclxRouterH5Bean {

    var url: String? = null
    var query: String? = null
}
