package com.cyverix.devkit.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model base: a message to toast and a loading flag, which HActivity shows.
 */
open class HViewModel : ViewModel() {
    val toastShow = MutableLiveData<String?>()

    val loading = MutableLiveData<Boolean>()
}
