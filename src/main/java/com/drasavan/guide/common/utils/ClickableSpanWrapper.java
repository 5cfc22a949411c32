/*
 * A ClickableSpan that forwards clicks to an optional listener and draws its text in a chosen
 * color with an optional underline. The constructors differ only in which of color and underline
 * they override from the field defaults.
 */
package com.drasavan.guide.common.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickableSpanWrapper extends ClickableSpan {

    public OnSpanClickListener listener;
    /**
     * ARGB value with alpha 0xff; an int without the alpha byte would draw the text fully
     * transparent.
     */
    public int color = 0xff848484;
    public boolean isShowLine = true;

    public interface OnSpanClickListener{
        void onClickSpan(View widget);
    }

    public ClickableSpanWrapper(OnSpanClickListener listener) {
        this.listener = listener;
    }

    public ClickableSpanWrapper(int color, OnSpanClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    public ClickableSpanWrapper(int color, boolean isShowLine, OnSpanClickListener listener) {
        this.color = color;
        this.isShowLine = isShowLine;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span still takes the click but does nothing.
        if(listener != null){
            listener.onClickSpan(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call first applies the default link color and underline, and the two lines
        // below override both. The public fields are read on each draw, so changing them takes
        // effect on the next redraw.
        super.updateDrawState(ds);
        //设置文字颜色
        ds.setColor(color);
        //设置下划线
        ds.setUnderlineText(isShowLine);
    }
}
