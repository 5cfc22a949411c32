/*
 * A dialog pinned to the bottom of the window at full width. It shows a white column of text items
 * above a fixed cancel item. Items added later go into itemLayout, which sits before cancel, so
 * they always appear above it.
 */
package com.drasavan.guide.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drasavan.guide.R;

/**
 * 底部弹出的选项列表，末尾是“取消”；点一项先关闭再执行它
 */
public class HbcDialog extends Dialog {

    /**
     * Holds the added items; the cancel item lives in root, after this layout.
     */
    private final LinearLayout itemLayout;

    public HbcDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout);
        root.addView(newItem("取消", v -> dismiss()));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 追加一项
     */
    public void addItem(String text, OnItemClickListener listener) {
        itemLayout.addView(newItem(text, v -> {
            // The dialog is dismissed before the listener runs, so anything the listener opens
            // appears with this dialog already closed. A null listener only closes it.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        }));
    }

    private TextView newItem(String text, View.OnClickListener onClickListener) {
        TextView item = new TextView(getContext());
        // The 14dp padding is converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(ContextCompat.getColor(getContext(), R.color.hbc_common_dark_gray_color));
        item.setText(text);
        item.setOnClickListener(onClickListener);
        return item;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
