/*
 * Builds a horizontal row of single-character EditText boxes from styled attributes and keeps
 * focus and content in step with typing. Each box's TextWatcher sends its index and text to
 * onBoxChanged. That method spreads multi-character text across the following boxes, moves focus
 * and reports the joined content to the listener. The updating flag mutes those callbacks while
 * the view rewrites boxes itself, both during the spreading and in setEmpty. A key listener
 * handles deleting back into the previous box.
 */
package com.drasavan.guide.ui.widget.verify

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.drasavan.guide.R

/**
 * A row of one-character boxes for a verification code (vcv_et_number boxes, 6 by default). Typing
 * moves to the next box, delete in an empty box goes back, pasted text fills the boxes in turn.
 * The listener hears every change and, once all boxes are filled, the whole code.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnCodeFinishListener {
        fun onTextChange(view: View?, content: String?)
        fun onComplete(view: View?, content: String?)
    }

    private val boxes = ArrayList<EditText>()
    private var listener: OnCodeFinishListener? = null
    /**
     * True while this view sets box text itself, so the resulting watcher calls return at once
     * instead of recursing.
     */
    private var updating = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeView)
        val number = a.getInteger(R.styleable.vericationCodeView_vcv_et_number, 6)
        val width = a.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_width, dp(44f))
        val spacing = a.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_spacing, dp(8f))
        val textColor = a.getColor(R.styleable.vericationCodeView_vcv_et_text_color, Color.BLACK)
        val textSize = a.getDimension(R.styleable.vericationCodeView_vcv_et_text_size, sp(20f))
        val bg = a.getResourceId(R.styleable.vericationCodeView_vcv_et_bg, 0)
        val cursor = a.getResourceId(R.styleable.vericationCodeView_vcv_et_cursor, 0)
        val cursorVisible = a.getBoolean(R.styleable.vericationCodeView_vcv_et_cursor_visible, true)
        // 1 gives a hidden numeric code, 2 plain text, 3 hidden text; 0 or any other value gives
        // plain numbers.
        val inputType = when (a.getInt(R.styleable.vericationCodeView_vcv_et_inputType, 0)) {
            1 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            2 -> InputType.TYPE_CLASS_TEXT
            3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_NUMBER
        }
        a.recycle()
        for (i in 0 until number) {
            val box = EditText(context)
            // Square boxes of the given width; only boxes after the first get the spacing as a
            // start margin.
            box.layoutParams = LayoutParams(width, width).apply { if (i > 0) marginStart = spacing }
            box.gravity = Gravity.CENTER
            box.setPadding(0, 0, 0, 0)
            box.inputType = inputType
            box.setTextColor(textColor)
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            box.isCursorVisible = cursorVisible
            if (bg != 0) box.setBackgroundResource(bg)
            // setTextCursorDrawable exists from Android 10 (API 29), so older devices keep the
            // default cursor.
            if (cursor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) box.setTextCursorDrawable(cursor)
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Capturing i lets onBoxChanged know which box changed.
                override fun afterTextChanged(s: Editable) = onBoxChanged(i, s.toString())
            })
            box.setOnKeyListener { _, keyCode, event ->
                // Delete in an empty box clears the box before it and moves there.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && i > 0 && box.text.isEmpty()) {
                    // This setText is not muted, so the earlier box's watcher runs onBoxChanged
                    // with empty text, which focuses that box and reports the shorter code.
                    boxes[i - 1].setText("")
                    boxes[i - 1].requestFocus()
                    true
                } else false
            }
            boxes.add(box)
            addView(box)
        }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }

    /** Clears every box and puts the focus back on the first. */
    fun setEmpty() {
        updating = true
        boxes.forEach { it.setText("") }
        updating = false
        boxes.firstOrNull()?.requestFocus()
    }

    private fun content(): String = boxes.joinToString("") { it.text.toString() }

    private fun onBoxChanged(index: Int, text: String) {
        if (updating) return
        // Focus stays in the same box after a deletion and moves one box on after a character.
        var next = index + if (text.isEmpty()) 0 else 1
        if (text.length > 1) {
            // Typed over a filled box or pasted: one character a box from here on.
            updating = true
            next = index
            // E.g. with 6 boxes and 3456 pasted into box 2, boxes 2 to 5 get 3, 4, 5 and 6, and
            // next becomes 6; characters beyond the last box are dropped. Typing 2 over a box
            // holding 1 gives 12, so that box is reset to 1 and the next box gets 2.
            for (c in text) {
                if (next >= boxes.size) break
                boxes[next].setText(c.toString())
                next++
            }
            updating = false
        }
        // Clamps next to the last box, so a full row keeps focus there; the cursor goes after the
        // box's text.
        boxes.getOrNull(minOf(next, boxes.size - 1))?.let {
            it.requestFocus()
            it.setSelection(it.text.length)
        }
        val content = content()
        listener?.onTextChange(this, content)
        // Completion is checked on every change, so editing a filled row and retyping fires
        // onComplete again.
        if (content.length == boxes.size) listener?.onComplete(this, content)
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()

    private fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)
}
