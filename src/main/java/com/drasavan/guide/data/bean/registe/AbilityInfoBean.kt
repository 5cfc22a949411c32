/*
 * Groups three language registration items, any of which may be null.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

class AbilityInfoBean : Serializable {
    var chinese: RegisterItemBean? = null
    var localLanguage: RegisterItemBean? = null
    var otherLanguage: RegisterItemBean? = null
}
