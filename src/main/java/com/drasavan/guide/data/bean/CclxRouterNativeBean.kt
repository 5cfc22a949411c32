/*
 * Page and query parsed from CclxRouterBean's decoded query by actionNative.
 */
package com.drasavan.guide.data.bean

class CclxRouterNativeBean {

    var page: String? = null
    var query: String? = null
}
