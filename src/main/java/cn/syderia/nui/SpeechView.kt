/*
 * A FrameLayout that hosts the inflated speech layout and turns presses on its image into
 * recording-status callbacks. It reports 1 when a press starts and 0 when the press ends or is
 * cancelled.
 */
package cn.syderia.nui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import cn.syderia.nui.databinding.ViewSpeechLayoutBinding

class SpeechView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ViewSpeechLayoutBinding

    /**
     * If callback is null, touches are still consumed, but nothing is reported.
     */
    var callback: ((recordeStatu: Int) -> Unit)? = null

    init {
        // Inflated without a parent and then added, so the root receives FrameLayout's default
        // match-parent layout params instead of those from the layout file.
        binding = ViewSpeechLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // 按下时回调 1，抬起时回调 0
        binding.imageView.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    callback?.invoke(1)
                    // Returning true on ACTION_DOWN is what makes the view receive the later
                    // ACTION_UP or ACTION_CANCEL of the same gesture.
                    true
                }
                // Treating ACTION_CANCEL like ACTION_UP means a gesture taken over by a parent
                // still reports 0, so a recording start is always followed by an end.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    callback?.invoke(0)
                    true
                }
                else -> false
            }
        }
    }

}
