/*
 * Reads the envelope bean from the dialog's arguments in init and exposes it on a read-only
 * StateFlow that starts at null.
 */
package com.garravex.im.ui.redenvelope

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageRedEnvelopeBean
import com.cyverix.devkit.base.HViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HRedEnvelopeViewModel : HViewModel() {
    private val _redPkgBean = MutableStateFlow<CclxMessageRedEnvelopeBean?>(null)
    val redPkgBean: StateFlow<CclxMessageRedEnvelopeBean?> = _redPkgBean.asStateFlow()

    /**
     * A null bundle or a missing key leaves the flow at null. A value of another type under the
     * key makes the cast throw.
     */
    fun init(bundle: Bundle?) {
        (bundle?.getSerializable(KEY_FROM_DATA) as CclxMessageRedEnvelopeBean?)?.let {
            viewModelScope.launch {
                _redPkgBean.emit(it)
            }
        }
    }
}
