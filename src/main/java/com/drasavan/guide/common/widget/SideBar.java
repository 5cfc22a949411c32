/*
 * Draws a vertical column of index letters and turns touches on it into letter picks. onMeasure
 * takes the height either from the letter count or from the parent's size. onDraw and onTouchEvent
 * both split the padded height evenly through singleHeight, so a touch lands on the slot that was
 * drawn there. The field choose holds the picked slot, which is highlighted, reported to the
 * listener and shown on the TextView, until the finger lifts or the gesture is cancelled.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drasavan.guide.R;

/**
 * 列表右侧的字母索引条：按下或滑过一个字母时回调，并在 setTextView 给的 view 上显示该字母
 */
public class SideBar extends View {

    /**
     * Default letters are A to Z plus #, 27 slots in all; setLetter replaces them.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Per-letter height, 18 dp (54 px at density 3), used only when the height wraps its content.
     */
    private final int itemHeight;
    /**
     * Slot under the finger, or -1 when there is none; onDraw paints this slot in the theme
     * colour.
     */
    private int choose = -1;
    private boolean heightWrapContent;
    private TextView textView;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (18 * density);
        // The size is 12 in scaled pixels, so it follows the user's font scale. Centre alignment
        // makes the x given to drawText the middle of each letter.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * true：高度随字母个数，false：铺满给定高度
     */
    public void setHeightWrapContent(boolean heightWrapContent) {
        this.heightWrapContent = heightWrapContent;
        requestLayout();
    }

    public void setLetter(String[] letters) {
        this.letters = letters;
        // The old pick may not exist in the new array, so it is cleared. requestLayout is needed
        // because a wrap-content height depends on the letter count.
        choose = -1;
        requestLayout();
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp of width, limited by the parent's spec through resolveSize.
        int width = resolveSize((int) (24 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        // In wrap-content mode, 27 letters × 54 px gives 1458 px plus padding at density 3.
        // Otherwise the spec's size is used whatever its mode.
        int height = heightWrapContent ? letters.length * itemHeight + getPaddingTop() + getPaddingBottom()
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float singleHeight() {
        // Derived from the laid-out height rather than itemHeight, so drawing and touches agree in
        // both height modes. An empty array gives 0 and so avoids a division by zero.
        return letters.length == 0 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float single = singleHeight();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose
                    ? R.color.hbc_common_theme_color : R.color.hbc_common_dark_gray_color));
            // Centres each glyph in its slot: the slot's middle minus half of descent plus ascent.
            // Ascent is negative, so this moves the baseline down by about half the text height.
            float y = getPaddingTop() + single * i + single / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float single = singleHeight();
        // The finger's y below the top padding, divided by the slot height. For example, y 100,
        // padding 10 and slot 30 give index 3. Values a little above the padding truncate to 0;
        // points further up go negative and are ignored below.
        int index = single == 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / single);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and hides the letter view, and the
                // listener is not called.
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Each letter is reported once as the finger passes over it.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textView != null) {
                        textView.setText(letters[index]);
                        textView.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so the later move events of the gesture keep arriving here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
