/*
 * Pairs readyImageSrcId with readyTitle, both copied from the constructor into mutable fields.
 */
package com.drasavan.guide.data.bean.registe

class RegisterReadyItem(readyImageSrcId:Int,readyTitle:String) {

    var readyTitle:String = ""
    var readyImageSrcId = 0

    init {
        this.readyImageSrcId = readyImageSrcId
        this.readyTitle = readyTitle
    }

}
