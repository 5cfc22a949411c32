/*
 * Holds the identity, licence and tour-guide card entries of a registration as nullable
 * RegisterItemBean fields, and converts residenceType between the code stored in its
 * filedOriginValue and a list position, using two mappings that undo each other.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

class RegisterBasicCardBean : Serializable {

    var identityPic:RegisterItemBean? = null
    var identityHandPic:RegisterItemBean? = null
    var identityNo:RegisterItemBean? = null
    var identityType:RegisterItemBean? = null
    var identityValidDate:RegisterItemBean? = null
    var licencePic:RegisterItemBean? = null
    var licenceHandPic:RegisterItemBean? = null
    var residenceType:RegisterItemBean? = null
    var licenceNo:RegisterItemBean? = null
    var licenceGetDate:RegisterItemBean? = null
    var licenceValidDate:RegisterItemBean? = null
    var licenceOther:RegisterItemBean? = null
    var tourIdentityPic:RegisterItemBean? = null
    var tourGuideCard:RegisterItemBean? = null

    /**
     * Inverse of getIndex: code "1" gives position 4 and "4" gives 0; a null residenceType or any
     * unlisted code, such as "5", gives 6.
     */
    fun getResidenceTypeItem():Int{
        val index = when(residenceType?.filedOriginValue){
            "1" -> 4
            "2" -> 3
            "3" -> 1
            "4"->0
            "6"->2
            "7"->5
            else -> 6
        }
        return index
    }

    fun setResidenceTypeItem(index:Int,indexStr:String){
        // Does nothing when residenceType is null; position 0 stores code "4" and indexStr becomes
        // the displayed name.
        residenceType?.filedOriginValue = getIndex(index).toString()
        residenceType?.filedOriginValueName = indexStr
    }

    // maps a list position to its residence type code
    fun getIndex(index:Int):Int{
        // Positions outside 0..5, including 6, fall back to code 5.
        var resultIndex = 5
        when(index){
            0 -> resultIndex = 4
            1 -> resultIndex = 3
            2 -> resultIndex = 6
            3 -> resultIndex = 2
            4 -> resultIndex = 1
            5 -> resultIndex = 7
        }
        return resultIndex
    }
}
