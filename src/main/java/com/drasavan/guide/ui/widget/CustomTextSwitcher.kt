/*
 * Cycles through an array of strings in a TextSwitcher. switchNext advances a wrapping index, sets
 * the next text with the switch animations and reposts itself every interval. startSwitch begins
 * the loop, and attaching to and detaching from the window resume and stop it.
 */
package com.drasavan.guide.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * 上下滚动的文字轮播：bindData 给出文字，startSwitch 按间隔切到下一条
 */
class CustomTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {

    private var data: Array<String> = emptyArray()
    private var index = 0
    private var interval = 0L

    private val switchNext = object : Runnable {
        override fun run() {
            // With fewer than two strings the loop ends without reposting; only startSwitch or a
            // reattach starts it again.
            if (data.size < 2) return
            // Wraps around: with three strings the index runs 0, 1, 2, 0.
            index = (index + 1) % data.size
            setText(data[index])
            postDelayed(this, interval)
        }
    }

    init {
        setFactory {
            TextView(context).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

    fun setInAnimation(animRes: Int): CustomTextSwitcher {
        setInAnimation(context, animRes)
        return this
    }

    fun setOutAnimation(animRes: Int): CustomTextSwitcher {
        setOutAnimation(context, animRes)
        return this
    }

    fun bindData(list: Array<String>): CustomTextSwitcher {
        data = list
        index = 0
        // setCurrentText shows the first string without animation; an empty array shows an empty
        // text.
        setCurrentText(list.firstOrNull() ?: "")
        return this
    }

    fun startSwitch(interval: Long): CustomTextSwitcher {
        this.interval = interval
        // Dropping a pending run first keeps a single chain of posts even when called repeatedly.
        removeCallbacks(switchNext)
        postDelayed(switchNext, interval)
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // interval is above zero only after startSwitch, so a view that was never started stays
        // still.
        if (interval > 0) {
            removeCallbacks(switchNext)
            postDelayed(switchNext, interval)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(switchNext)
        super.onDetachedFromWindow()
    }
}
