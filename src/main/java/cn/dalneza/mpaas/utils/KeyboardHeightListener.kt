/*
 * On every layout pass, measures how much of the window is hidden below the visible frame. It
 * sends that height, in dp, to the top H5 page only when it differs from the last value sent.
 */
package cn.dalneza.mpaas.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.utils.DensityUtil
import com.alipay.mobile.nebulaappproxy.utils.H5TinyAppUtils

/** Sends the keyboard height (dp) to the top H5 page as KEYBOARD_HEIGHT whenever it changes. */
class KeyboardHeightListener(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    private var previousHeight = 0

    override fun onGlobalLayout() {
        val rootView = activity?.window?.decorView?.rootView ?: return
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // For example, a root 2400 px tall with a visible bottom at 1500 px gives 900 px.
        val keyboardHeight = rootView.height - rect.bottom
        // previousHeight starts at 0, so passes that measure 0 before any keyboard appears send
        // nothing.
        if (keyboardHeight == previousHeight) return
        previousHeight = keyboardHeight
        val dto = JSONObject()
        dto["keyboardHeight"] = DensityUtil.px2dip(activity, keyboardHeight.toFloat())
        H5TinyAppUtils.getTopH5Page()?.bridge?.sendDataWarpToWeb("KEYBOARD_HEIGHT", dto, null)
    }
}
