/*
 * Serializable ability entry whose languageValue AbilityBean subtracts from 3 to derive levels.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

class AbilityRes(

        var languageAbilityType: Int = 0,
        var languageAbilityTypeName: String? = null,
        var languageValue: Int = 0

) : Serializable {

}
