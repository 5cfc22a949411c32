/*
 * Shows short toasts from any thread through one reused Toast. Calls off the main thread are
 * reposted to the main looper. Each call inflates a fresh toast_view TextView, sets the text and
 * shows it. Any exception is swallowed, so a failed show stays silent.
 */
package com.cyverix.devkit.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.garravex.devkit.R
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation
import com.cyverix.devkit.HApp

object HToast {
    private var toast: Toast? = null

    fun show(text: String?) {
        // callers on other threads (view models' IO work): the toast is made and shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(text) }
            return
        }
        try {
            // Created once with the application context and placed at the bottom, 180dp up; later
            // calls only replace its view.
            if (toast == null) {
                toast = Toast(HApp.appContext)
                toast?.setDuration(Toast.LENGTH_SHORT)
                toast?.setGravity(
                    Gravity.BOTTOM,
                    0,
                    DensityUtil.dip2px(HApp.appContext, 180f)
                )
            }

            val inflate = HApp.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val layoutInflater = inflate as LayoutInflater
            val textView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.toast_view, null) as TextView
            // A null text shows as "null".
            textView.text = "$text"
            toast?.view = textView
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
