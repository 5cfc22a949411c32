/*
 * Mutable title and subtitle pair, both set from the constructor.
 */
package com.drasavan.guide.data.bean.registe

class RegisterResultBean(title:String,subTitle:String) {

    var title = ""
    var subTitle = ""

    init {
        this.title = title
        this.subTitle = subTitle
    }

}
