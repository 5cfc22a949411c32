/*
 * Base ViewModel giving subclasses a tipsLiveData channel for tip strings.
 */
package com.drasavan.guide.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class HBCViewModel : ViewModel() {

    val tipsLiveData = MutableLiveData<String>()
}
