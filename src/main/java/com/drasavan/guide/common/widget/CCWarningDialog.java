/*
 * Builds and shows a full-screen warning dialog that cannot be cancelled, with a title, optional
 * content text and one or two buttons. Builder creates the dialog first, edits its views by id and
 * finally calls showDialog. showDialog stretches the window and can add a RelativeLayout rule to
 * the content root. The constructor also publishes the views through static fields, and dismiss
 * clears them only while they still point at this dialog's views.
 */
package com.drasavan.guide.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drasavan.guide.R;

public class CCWarningDialog extends Dialog {

    /**
     * These are static and point at the views of the most recently constructed dialog until that
     * dialog is dismissed.
     */
    public static TextView tv_title;
    public static TextView tv_content;
    public static TextView tv_first;
    public static TextView tv_second;
    public static View v_second;
    public static LinearLayout root;
    public Context mContext;
    public LayoutInflater mInflater;

    public CCWarningDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
        mContext = context;
        // The back key cannot cancel the dialog, so the button listeners, which dismiss it, are
        // the usual way to close it.
        setCancelable(false);
        mInflater = LayoutInflater.from(context);
        View root = mInflater.inflate(R.layout.warning_dialog, null);
        tv_title = root.findViewById(R.id.tv_warning_title);
        tv_content = root.findViewById(R.id.tv_warning_content);
        tv_first = root.findViewById(R.id.tv_warning_first);
        tv_second = root.findViewById(R.id.tv_warning_second);
        // this.root is needed because the local variable root hides the static field of the same
        // name.
        this.root = root.findViewById(R.id.warning_root);
        setContentView(root);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Compares the static root with this dialog's own root, so dismissing an older dialog
        // leaves a newer dialog's static views in place.
        if (root == findViewById(R.id.warning_root)) {
            tv_title = null;
            tv_content = null;
            tv_first = null;
            tv_second = null;
            v_second = null;
            root = null;
        }
    }

    public void showDialog(int direction){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
       // The Builder's -1 means no rule. Any other value is passed to addRule as a RelativeLayout
       // verb such as CENTER_IN_PARENT, which requires warning_root to have RelativeLayout params.
       if(direction > -1){
           View root = findViewById(R.id.warning_root);
           RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) root.getLayoutParams();
           lp1.addRule(direction);
           root.setLayoutParams(lp1);
       }
        getWindow().setAttributes(lp);
        show();
    }

    public static final class Builder {
        private CCWarningDialog mWarningDialog;
        private int direction = -1;

        private TextView view(int id){
            return (TextView) mWarningDialog.findViewById(id);
        }

        public Builder(Context context){
            this.mWarningDialog = new CCWarningDialog(context);
            // Content and second button start hidden, because both calls take the empty-string
            // branch.
            setContent("");
            setSecondButton("");
        }

        public Builder setTitle(String msg){
            // An empty title keeps whatever text the layout already holds.
            if(!TextUtils.isEmpty(msg)){
                view(R.id.tv_warning_title).setText(msg);
            }
            return this;
        }

        public Builder setContent(String msg){
            TextView tv_content = view(R.id.tv_warning_content);
            if(TextUtils.isEmpty(msg)){
                tv_content.setVisibility(View.GONE);
            }else{
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(msg);
            }

            return this;
        }

        public Builder setFirstButton(String msg){
            if(!TextUtils.isEmpty(msg)){
                view(R.id.tv_warning_first).setText(msg);
            }
            return this;
        }

        public Builder setFirstButtonListener(FirstButtonClickListener listener){
                // Each click runs the listener, if there is one, and then dismisses, so a null
                // listener still gives a button that closes the dialog.
                view(R.id.tv_warning_first).setOnClickListener(view -> {
                    if(listener != null){
                        listener.onClick();
                    }
                    mWarningDialog.dismiss();
                });

            return this;
        }

        public Builder setRule(int direction){
            this.direction = direction;
            return this;
        }

        public Builder setSecondButton(String msg){
            TextView tv_first = view(R.id.tv_warning_first);
            TextView tv_second = view(R.id.tv_warning_second);
            if(TextUtils.isEmpty(msg)){
                tv_second.setVisibility(View.GONE);
            }else{
                tv_second.setVisibility(View.VISIBLE);//显示二级按钮
                tv_second.setText(msg);//设置第二个Button的内容值
                // Reads the first button's text at call time. Set it before calling this method,
                // or the first button is hidden whenever its layout text is empty.
                if(tv_first != null && TextUtils.isEmpty(tv_first.getText())){
                    tv_first.setVisibility(View.GONE);//隐藏第一个Button内容值为空时
                }
            }

            return this;
        }

        public Builder setSecondButtonListener(SecondButtonClickListener listener){

            view(R.id.tv_warning_second).setOnClickListener(view -> {
                if(listener != null){
                    listener.onClick();
                }
                mWarningDialog.dismiss();
            });
            return this;
        }

        public void show(){
            mWarningDialog.showDialog(this.direction);
        }
    }

    public interface FirstButtonClickListener{
        void onClick();
    }

    public interface SecondButtonClickListener{
        void onClick();
    }

}
