/*
 * Shows short or long toasts from a string or a string resource, reusing one Toast built on a
 * custom layout and its inner TextView. Every public show method goes through toast, which first
 * moves to the main looper, then resolves the text and replaces the Toast when the message
 * changes. The shared fields mToast, textView, layout, lastMsg and lastTime carry state from one
 * call to the next. On API level 25 only, the Toast's internal handler is wrapped through
 * reflection, so exceptions thrown while it dispatches messages are caught.
 */
package com.drasavan.guide.base.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.drasavan.guide.R
import com.drasavan.guide.base.core.ApplicationBase

import java.lang.reflect.Field

/**
 * Toast帮助类
 *
 */
object ToastHelper {

    // 当前弹出的 toast
    private var mToast: Toast? = null
    // 上一次当前时候
    private var lastTime: Long = 0
    // 判断当前时间是否点了多次
    private var currentTime: Long = 0
    // 是上次显示的文本
    private var lastMsg: String? = null
    // toast内部的TextView
    private var textView: TextView? = null
    /**
     * This view is inflated once on the first toast and then set as the view of every later Toast,
     * so text always goes through the same TextView.
     */
    private var layout: View? = null
    // toast展示的位置，默认GRAVITY_CENTER
    const private val GRAVITY_DEFAULT = Gravity.CENTER

    // 针对7.1.1系统的反射支持
    private var sField_TN: Field? = null
    private var sField_TN_Handler: Field? = null

    /**
     * The reflective lookups run once when the object is first used. If one fails, its field stays
     * null, hook's !! then throws inside its own try, and the toast is shown unwrapped.
     */
    init {
        try {
            sField_TN = Toast::class.java.getDeclaredField("mTN")
            sField_TN!!.isAccessible = true
            sField_TN_Handler = sField_TN!!.getType().getDeclaredField("mHandler")
            sField_TN_Handler!!.isAccessible = true
        } catch (e: Exception) {
        }
    }

    /**
     * 显示Toast
     *
     * @param resId 字符串resId
     */
    fun show(resId: Int) {
        // An empty text with a resId makes toast load the text from resources.
        toast("", resId, GRAVITY_DEFAULT, Toast.LENGTH_SHORT)
    }

    /**
     * 显示Toast
     *
     * @param message 显示文本
     */
    fun show(message: String?) {
        // A resId of -1 means no resource, so a null or empty message shows nothing.
        toast(message, -1, GRAVITY_DEFAULT, Toast.LENGTH_SHORT)
    }

    /**
     * Show a toast that just contains a text view.
     *
     * @param text The text to show. Can be formatted text.
     */
    fun showLong(text: String?) {
        toast(text, -1, GRAVITY_DEFAULT, Toast.LENGTH_LONG)
    }

    /**
     * Show a toast that just contains a text view.
     *
     * @param textId The string resource id of the text to show.
     */
    fun showLong(textId: Int) {
        toast("", textId, GRAVITY_DEFAULT, Toast.LENGTH_LONG)
    }

    /**
     * 显示Toast, 居中位置
     *
     * @param message 显示文本
     */
    @Deprecated("默认居中，请使用show")
    fun showCenter(message: String?) {
        toast(message, -1, Gravity.CENTER, Toast.LENGTH_SHORT)
    }

    /**
     * toast with gravity
     *
     * @param text     显示文本
     * @param resId    显示文本id
     * @param gravity  位置
     * @param duration 显示时长
     */
    private fun toast(text: CharSequence?, resId: Int, gravity: Int, duration: Int) {
        // Off the main thread the call reposts itself to the main looper and returns, so
        // everything below runs on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post { toast(text, resId, gravity, duration) }
            return
        }
        var text = text
        val context = ApplicationBase.appContext
        // A toast is shown only if resId is neither -1 nor 0, or if the text is non-empty. For
        // example, show(0) ends here without showing anything.
        if (-1 != resId && 0 != resId || !TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(text)) {
                val sb = StringBuilder()
                val cs = context.resources.getText(resId)
                sb.append(cs)
                text = sb.toString()
            }
            try {
                // On the first call, or if the TextView was never found, a Toast is built and
                // given the inflated layout.
                if (mToast == null || textView == null) {
                    lastTime = System.currentTimeMillis()
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        Looper.prepare()
                    }
                    mToast = Toast.makeText(context, text, duration)
                    layout = LayoutInflater.from(context).inflate(R.layout.z_view_toast_layout, null)
                    textView = layout!!.findViewById(R.id.tv_text) as TextView?
                    mToast!!.setView(layout)
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        Looper.loop()
                    }
                } else {
                    // Later calls compare against the previous message. A different text cancels
                    // the current toast and builds a new one on the same layout. The same text
                    // skips this block and reuses the existing Toast.
                    currentTime = System.currentTimeMillis()
                    val oldMsg = lastMsg
                    if (!TextUtils.equals(text, lastMsg)) {
                        if (!TextUtils.equals(text, oldMsg) || currentTime - lastTime <= 1500) {
                            hideToast()
                            // 更新过了上次的时间
                            mToast = Toast.makeText(context, text, duration)
                            mToast!!.setView(layout)
                            lastTime = currentTime
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Text and duration are written to the shared TextView and the current Toast. If
            // either is missing, a plain Toast with no custom view is built instead.
            if (null != textView && null != mToast) {
                textView!!.text = text
                mToast!!.setDuration(duration)
            } else {
                mToast = Toast.makeText(context, text, duration)
            }

            mToast!!.setGravity(gravity, 0, 0)

            // The handler wrapping is applied only on API level 25.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hook(mToast!!)
            }

            // The message is stored so the next call can tell whether the text changed.
            lastMsg = text?.toString()
            mToast!!.show()
        }
    }

    private fun hook(toast: Toast?) {
        try {
            val tn = sField_TN!!.get(toast)
            val preHandler = sField_TN_Handler!!.get(tn) as Handler
            sField_TN_Handler!!.set(tn, SafelyHandlerWrapper(preHandler))
        } catch (e: Exception) {
        }

    }


    /**
     * A Handler built on the current thread's looper. dispatchMessage catches any exception thrown
     * while a message is dispatched, and handleMessage passes each message to the wrapped handler.
     */
    class SafelyHandlerWrapper constructor(private val impl: Handler) : Handler() {

        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (e: Exception) {
            }

        }

        override fun handleMessage(msg: Message) {
            impl.handleMessage(msg)
        }

    }

    /**
     * 隐藏Toast
     */
    fun hideToast() {
        if (null != mToast) {
            mToast!!.cancel()
        }
    }

}
