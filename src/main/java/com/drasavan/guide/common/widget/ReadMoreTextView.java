/*
 * A TextView that stores the full text and, when length trimming is on, shows only its first
 * trimLength characters followed by an ellipsis and a clickable expand word. Each setText resets
 * the view to collapsed and trims again. Changing the mode or the length trims the stored text
 * again. A click on expand either goes to the interceptor or marks the view expanded and shows the
 * full text.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drasavan.guide.R;

/**
 * 过长的文字截断显示，末尾带“展开”；点击展开交给 ExpandInterceptor，没有时原地展开
 */
public class ReadMoreTextView extends AppCompatTextView {

    /**
     * Trim by character count (setTrimLength); any other mode shows the whole text.
     */
    public static final int TRIM_MODE_LENGTH = 1;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";

    private CharSequence fullText;
    /**
     * Starts at 0, which is not TRIM_MODE_LENGTH, so text shows whole until the mode is set.
     */
    private int trimMode;
    /**
     * Example: a 300-character text shows its first 240 characters, then the ellipsis and the
     * expand word.
     */
    private int trimLength = 240;
    private boolean expanded;
    private ExpandInterceptor expandInterceptor;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set once here: setMovementMethod sets the current text again, which would pass through setText.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        expanded = false;
        // Calls super directly so the trimmed text does not come back through this override and
        // overwrite fullText.
        super.setText(trimmedText(), type);
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
        refresh();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        refresh();
    }

    public void setExpandInterceptor(ExpandInterceptor expandInterceptor) {
        this.expandInterceptor = expandInterceptor;
    }

    private void refresh() {
        // Going through super leaves fullText and expanded untouched. SPANNABLE keeps the
        // clickable span working.
        super.setText(trimmedText(), BufferType.SPANNABLE);
    }

    private CharSequence trimmedText() {
        // Returns the text unchanged when it is null, already expanded, not in length mode, or no
        // longer than trimLength.
        if (fullText == null || expanded || trimMode != TRIM_MODE_LENGTH || fullText.length() <= trimLength) {
            return fullText;
        }
        // Copies the first trimLength characters together with any spans they carry.
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText, 0, trimLength).append(ELLIPSIS);
        int start = builder.length();
        builder.append(EXPAND_TEXT);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (expandInterceptor != null) {
                    expandInterceptor.onExpand();
                } else {
                    // expanded is set before refresh so that trimmedText returns the full text. On
                    // the interceptor path the view stays collapsed.
                    expanded = true;
                    refresh();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set, without calling super, so the expand word is drawn with
                // no underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.hbc_common_light_blue_color));
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public interface ExpandInterceptor {
        void onExpand();
    }
}
