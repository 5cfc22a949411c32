/*
 * Horizontal step indicator: setTitles builds one numbered item per title, and every step whose
 * index is at or below progress is drawn selected with darker title text. next and prev move
 * progress by one step within the item range and repaint through updateProgress.
 */
package com.drasavan.guide.business.registe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drasavan.guide.R;

public class TextProgressView extends LinearLayout {

    /**
     * Index of the current step, starting at 0; steps 0 through progress render as reached.
     */
    public int progress = 0;

    public TextProgressView(Context context) {
        this(context, null);
    }

    /**
     * Numbers steps from 1 and hides the leading symbol on the first item only.
     */
    private View addNewItem(String title, int index, int progress) {
        // Inflated without a parent, then appended by addView.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress_text_item, null);
        ImageView symbolIv = itemView.findViewById(R.id.text_progress_symbol_iv);
        TextView numTv = itemView.findViewById(R.id.text_progress_num_tv);
        TextView titleTv = itemView.findViewById(R.id.text_progress_title_tv);
        numTv.setText("" + (index + 1));
        titleTv.setText(title);
        symbolIv.setVisibility(index <= 0 ? View.GONE : View.VISIBLE);

        boolean selected = index <= progress;
        symbolIv.setSelected(selected);
        numTv.setSelected(selected);
        titleTv.setTextColor(selected ? 0xFF333333 : 0xFF999999);
        addView(itemView);
        return itemView;
    }

    public TextProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void next() {
        // Stops at the last item, so once titles exist progress never advances past the final
        // step.
        if (progress == getChildCount() - 1) {
            return;
        }
        updateProgress(++progress);
    }

    public void prev() {
        if (progress <= 0) {
            return;
        }
        --progress;
        updateProgress(progress);
    }

    public void setTitles(String... titles) {
        // Resets to the first step and drops the old items before rebuilding.
        progress = 0;
        removeAllViews();
        int i = 0;
        for (String title : titles) {
            addNewItem(title, i, progress);
            i++;
        }
        updateProgress(progress);
    }

    /**
     * Returns without storing the value when there are no items. Example: with three titles and
     * _progress 1, items 1 and 2 are selected and item 3 stays grey.
     */
    public void updateProgress(int _progress) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        this.progress = _progress;
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            View symbolIv = itemView.findViewById(R.id.text_progress_symbol_iv);
            TextView numTv = itemView.findViewById(R.id.text_progress_num_tv);
            TextView titleTv = itemView.findViewById(R.id.text_progress_title_tv);
            boolean selected = i <= progress;
            symbolIv.setSelected(selected);
            numTv.setSelected(selected);
            titleTv.setTextColor(selected ? 0xFF333333 : 0xFF999999);
        }
    }

}
