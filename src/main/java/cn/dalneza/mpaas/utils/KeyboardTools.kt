/*
 * A process-wide singleton that keeps at most one KeyboardHeightListener attached to one
 * activity's root view layout observer. Attaching to a new activity first detaches from the
 * previous one.
 */
package cn.dalneza.mpaas.utils

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

class KeyboardTools private constructor() {
    companion object {
        val shared: KeyboardTools by lazy {
            KeyboardTools()
        }
        @JvmName("sharedOf") fun getShared() = shared
    }

    private var rootView: View? = null

    private lateinit var keyboardHeightListener: ViewTreeObserver.OnGlobalLayoutListener

    fun addListener(activity: Activity?) {
        // On the very first call the lateinit listener is still unset, but rootView is null. The
        // safe call therefore skips evaluating the argument, and no exception is thrown.
        removeListener()
        val window = activity?.window
        // A null activity leaves rootView null, so a listener is created but never attached.
        rootView = window?.decorView?.rootView

        keyboardHeightListener = KeyboardHeightListener(activity)

        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardHeightListener)
    }

    fun removeListener() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardHeightListener)
        rootView = null
        // Replaced with a no-op rather than left stale, so the lateinit property stays initialized
        // and the singleton drops its reference to the previous activity.
        keyboardHeightListener = ViewTreeObserver.OnGlobalLayoutListener { }
    }
}
