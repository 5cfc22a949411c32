/*
 * Callbacks through which an identity page reports back and save clicks.
 */
package com.drasavan.guide.business.registe.info

interface OnClickNextListener {
    fun onBack(fragment: BaseIdentityFragment?)
    fun onSave(fragment: BaseIdentityFragment?)
}
