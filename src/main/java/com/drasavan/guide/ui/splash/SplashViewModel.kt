/*
 * Keeps the splash text in a state flow, empty at start, exposed read-only as splashTxt.
 */
package com.drasavan.guide.ui.splash

import androidx.lifecycle.viewModelScope
import com.cyverix.devkit.base.HViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel : HViewModel() {

    // 内部可变响应流
    private val _splashTxt = MutableStateFlow<String>("")
    // 外部不可变响应流
    val splashTxt: StateFlow<String> = _splashTxt.asStateFlow()

    fun setTxt(txt: String){
        viewModelScope.launch {
            // Equal strings are conflated, so repeating the current text notifies collectors no
            // further.
            _splashTxt.emit(txt)
        }
    }
}
