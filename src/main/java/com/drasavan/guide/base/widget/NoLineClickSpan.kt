/*
 * Clickable text span that runs the given lambda on tap. Because updateDrawState skips the super
 * call, the text is drawn with neither an underline nor the link colour.
 */
package com.drasavan.guide.base.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoLineClickSpan(private val clickListener: () -> Unit) : ClickableSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        clickListener.invoke()
    }
}
