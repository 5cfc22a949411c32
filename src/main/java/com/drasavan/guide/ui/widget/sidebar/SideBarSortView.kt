/*
 * Draws the 26 letters A–Z stacked evenly over the view's height and tracks one selected index.
 * Touches turn a y position into a letter and report it through listener; the end of a touch only
 * asks to hide the bubble and leaves the mark. onItemScrollUpdateText sets the mark from outside
 * without calling listener. The colour and size fields are public so the enclosing layout can
 * override them before drawing.
 */
package com.drasavan.guide.ui.widget.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * The column of initials A–Z beside the country list. Touching or dragging over it reports the
 * letter under the finger; the list side marks the letter of its first visible row with
 * onItemScrollUpdateText.
 */
class SideBarSortView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnIndexChangedListener {
        fun onSideBarScrollUpdateItem(word: String)
        fun onSideBarScrollEndHideText()
    }

    var listener: OnIndexChangedListener? = null

    private val letters = Array(26) { ('A' + it).toString() }

    var selectTextColor: Int = Color.parseColor("#0771FF")
    var unSelectTextColor: Int = Color.parseColor("#5D5F60")
    var selectTextSize: Float = sp(13f)
    var unSelectTextSize: Float = sp(11f)

    /**
     * -1 means no letter is marked.
     */
    private var selected = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** Marks word (one of the letters) as current; an unknown or null word clears the mark. */
    fun onItemScrollUpdateText(word: String?) {
        // indexOf gives -1 for null or a string that is not one of the letters, which clears the
        // mark; the view redraws only on a change.
        val index = letters.indexOf(word)
        if (index != selected) {
            selected = index
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = maxOf(selectTextSize, unSelectTextSize)
        // Width fits the larger text size plus 12 dp, and height gives each letter 1.6 times that
        // size. With 13 sp at 39 px and 1 dp at 3 px, that is 39 + 36 = 75 px wide and 39 × 1.6 ×
        // 26 ≈ 1622 px tall, before padding and the parent's limits in resolveSize.
        val w = (size + dp(12f)).toInt()
        val h = (size * 1.6f * letters.size).toInt()
        setMeasuredDimension(
            resolveSize(w + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(h + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        letters.forEachIndexed { i, letter ->
            val current = i == selected
            paint.color = if (current) selectTextColor else unSelectTextColor
            paint.textSize = if (current) selectTextSize else unSelectTextSize
            paint.isFakeBoldText = current
            // Each letter gets an equal slot of the actual content height, whatever was measured.
            val centerY = paddingTop + itemHeight * i + itemHeight / 2f
            // Shifting by half of descent plus ascent puts the glyph's middle, not its baseline,
            // on the slot's centre.
            canvas.drawText(letter, x, centerY - (paint.descent() + paint.ascent()) / 2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no content height there are no slots to hit, so the touch is not consumed.
        if (itemHeight() <= 0f) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamping makes a drag above or below the column report A or Z; e.g. 130 px below
                // the top padding with 60 px slots gives index 2, C.
                val index = ((event.y - paddingTop) / itemHeight()).toInt().coerceIn(0, letters.size - 1)
                // A move reports only when the letter changes; a down always reports, even on the
                // marked letter.
                if (index != selected || event.action == MotionEvent.ACTION_DOWN) {
                    selected = index
                    invalidate()
                    listener?.onSideBarScrollUpdateItem(letters[index])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onSideBarScrollEndHideText()
        }
        // Consuming the down is what keeps the move and up events coming.
        return true
    }

    private fun itemHeight() = (height - paddingTop - paddingBottom).toFloat() / letters.size

    private fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)
}
