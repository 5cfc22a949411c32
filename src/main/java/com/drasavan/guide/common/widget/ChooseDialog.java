/*
 * Shows a dialog at the bottom of the screen with two choice items and a dismiss control, and
 * reports the chosen item through OnClickItemListener. The constructor lays out the window and
 * wires all three views to the shared onClick, which calls the listener and then closes the
 * dialog.
 */
package com.drasavan.guide.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasavan.guide.R;

/**
 *该组件可用于选择性按钮的提示框
 */

public class ChooseDialog extends Dialog implements View.OnClickListener{

    public TextView item1Tv,item2Tv;
    public OnClickItemListener listener;

    public ChooseDialog(Context context) {
        this(context, R.style.BottomInDialog);
    }

    public ChooseDialog(Context context, int theme) {
        super(context,theme);
        // 定义对话框布局
        setContentView(R.layout.dialog_choose);

        // 设置窗口的属性
        if (context instanceof Activity) {
            // Full-width placement at the bottom is applied only when the context is an Activity,
            // because the display comes from its window manager. Other contexts keep the theme's
            // size.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            this.getWindow().setAttributes(lp);
        }

        // Touching outside or pressing back closes the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        item1Tv = (TextView) findViewById(R.id.dialog_choose_item1_tv);
        item1Tv.setOnClickListener(this);
        item2Tv = (TextView) findViewById(R.id.dialog_choose_item2_tv);
        item2Tv.setOnClickListener(this);
        findViewById(R.id.dialog_choose_dissmis).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both items notify the listener before dismissing. A missing listener is skipped, and the
        // dialog still closes.
        switch (v.getId()){
            case R.id.dialog_choose_item1_tv:
                if(listener != null){
                    listener.onClickItem1();
                }
                dismiss();
                break;
            case R.id.dialog_choose_item2_tv:
                if(listener != null){
                    listener.onClickItem2();
                }
                dismiss();
                break;
            case R.id.dialog_choose_dissmis:
                dismiss();
                break;

        }
    }

    public void setOnClickItemListener(OnClickItemListener listener){
        this.listener = listener;
    }


    public interface OnClickItemListener{
        void onClickItem1();
        void onClickItem2();
    }

    public void setItemTitle(String first,String second){
        item1Tv.setText(first);
        item2Tv.setText(second);
    }
}
