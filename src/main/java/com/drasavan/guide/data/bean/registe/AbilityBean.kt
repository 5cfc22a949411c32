/*
 * Serializable holder for one language's ability entries; each derived level reads a fixed list
 * position, so entry order decides which level an entry feeds.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

class AbilityBean : Serializable {

    var languageRsps: ArrayList<AbilityRes> = ArrayList()
    var require: Int = 0
    var languageCode: String? = null
    var languageName: String? = null

    // 取第一项能力换算等级，没有时返回 -1
    val communicationLevel: Int get() {
        return if (languageRsps.size > 0) {
            // Example: a languageValue of 1 gives level 2.
            3 - languageRsps[0].languageValue
        } else {
            -1
        }
    }

    // 取第二项能力换算等级，没有时返回 -1
    val readLevel: Int get() {
        return if (languageRsps.size > 1) {
            3 - languageRsps[1].languageValue
        } else {
            -1
        }
    }
}
