/*
 * Draws an image span centred on the middle of the text line instead of on its baseline. It moves
 * the canvas to that offset before drawing the drawable.
 */
package com.drasavan.guide.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中对齐的图片 span
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the text line: baseline plus the middle of ascent and descent.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Example: a baseline y of 100, ascent -40 and descent 10 give a middle of 85. A drawable
        // 20 high then gets transY 75 and spans 75 to 95. Restoring the canvas afterwards keeps
        // later text from drawing shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
