// Stand-in for the NetEase NIM UI kit (not served at a usable version): a message dialog with up to two buttons.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyAlertDialog extends Dialog {
    private final LinearLayout root;
    private final TextView message;
    private final LinearLayout buttons;

    public EasyAlertDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        buttons = new LinearLayout(context);
        root.addView(message);
        root.addView(buttons);
        setContentView(root);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    /** A button; the colour and text size arguments keep the defaults when negative. */
    public void addNegativeButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        addButton(text, color, size, listener);
    }

    public void addPositiveButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        addButton(text, color, size, listener);
    }

    private void addButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        if (color >= 0) {
            b.setTextColor(color);
        }
        if (size > 0) {
            b.setTextSize(size);
        }
        b.setOnClickListener(listener);
        buttons.addView(b);
    }
}
