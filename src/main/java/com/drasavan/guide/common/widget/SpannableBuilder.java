/*
 * Builds one styled string piece by piece: each append adds text and spans it with its own size
 * and colour. build returns the same underlying builder, so appends made after build still change
 * the returned text.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;

/**
 * 逐段拼接带字号、颜色的文字
 */
public class SpannableBuilder {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpannableBuilder(Context context) {
        this.context = context;
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    /**
     * 追加一段文字，textSize 为字号的 dimen 资源，color 为颜色值
     */
    public SpannableBuilder append(CharSequence text, @DimenRes int textSize, @ColorInt int color) {
        // start and end bracket only the newly added text. For example, "ab" then "cde" gives
        // spans over 0–2 and 2–5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // The dimen is resolved to whole pixels. EXCLUSIVE_EXCLUSIVE keeps a span from spreading
        // over text appended right after it, so each piece keeps its own style.
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(textSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
