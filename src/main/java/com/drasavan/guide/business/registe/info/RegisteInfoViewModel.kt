/*
 * Resource and item helpers for the registration info pages, reading strings through the
 * application context rather than any view.
 */
package com.drasavan.guide.business.registe.info

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.data.bean.registe.RegisterItemBean

open class RegisteInfoViewModel : ViewModel() {

    fun getArrayByIndex(id: Int, index: Int): String? {
        val strings: Array<String> =
            ApplicationBase.getAppContext().getResources().getStringArray(id)
        // Out-of-range indices, including the -1 from getStringIndex, give an empty string and
        // never null; for a three-entry array, index 3 returns "".
        return if (index < 0 || index >= strings.size) "" else strings[index]
    }

    fun getKeyString(@StringRes resId: Int): String {
        val context: Context = ApplicationBase.getAppContext()
        return context.getString(resId)
    }

    /**
     * An existing bean is returned as is, with its key and name left untouched even if they differ
     * from the arguments; only a newly created bean gets fieldKey and fieldName.
     */
    fun getRegisterItemBean(
        registerItemBean: RegisterItemBean?,
        fieldKey: String, fieldName: String
    ): RegisterItemBean {
        var itemBean: RegisterItemBean? = registerItemBean
        // 没有数据时新建并设置键和名称
        if (itemBean == null) {
            itemBean = RegisterItemBean()
            itemBean.filedKey = fieldKey
            itemBean.filedName = fieldName
        }
        return itemBean
    }
}
