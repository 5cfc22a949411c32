/*
 * Builds a themed retry prompt through a fluent Builder that stores title, message, button labels
 * with listeners, a key listener and a cancelable flag until create runs. create inflates
 * update_retry_dialog, fills the title and content text, and wires each button to call its
 * listener and then dismiss. It also sizes the window to 280dp wide with wrapped height, and show
 * is create plus Dialog.show. There is no icon and no limit on message lines. Each create builds a
 * new dialog from the builder's current fields.
 */
package com.alipay.mobile.upgrade.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alipay.mobile.android.security.upgrade.R;
import com.alipay.mobile.upgrade.adapter.AdapterDialog;
import com.alipay.mobile.upgrade.widget.APTextView;
import com.alipay.mobile.upgrade.widget.utils.DensityUtil;
import com.openrum.sdk.agent.engine.external.MethodInfo;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public class UpdateRetryDialog extends AdapterDialog {
    /**
     * Static, so shared by every Builder and dialog of this class. create reads the flag kept by
     * its own Builder instead.
     */
    private static boolean mIsCancelable;

    public UpdateRetryDialog(Context context) {
        super(context);
    }

    public UpdateRetryDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateRetryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private Context context;
        private DialogInterface.OnKeyListener onKeyListener;
        /**
         * False by default, so unless setCancelable(true) is called neither the back key nor an
         * outside touch cancels the dialog.
         */
        private boolean isCancelable;

        /**
         * This context resolves the int-id setters, inflates the layout, converts dp to pixels and
         * becomes the dialog's context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.onKeyListener = listener;
            return this;
        }

        /**
         * Set cancelable
         *
         * @param isCancelable
         * @return
         */
        public Builder setCancelable(boolean isCancelable) {
            // Writes the flag of this builder only.
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Returns the dialog already on screen; use create to adjust it before display.
         */
        public UpdateRetryDialog show() {
            UpdateRetryDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Create the dialog
         *
         * @return
         */
        public UpdateRetryDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UpdateRetryDialog dialog = new UpdateRetryDialog(context, R.style.mp_aliupgrade_updateCommonDialogTheme);
            // One flag covers both back-key and outside-touch cancellation.
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
            // Inflated without a parent; the root gets its params from setContentView below.
            View layout = XMLParseInstrumentation.inflate(inflater, R.layout.update_retry_dialog, null);
            APTextView titleTv = (APTextView) layout.findViewById(R.id.retry_dialog_title_tv);
            APTextView contentTv = (APTextView) layout.findViewById(R.id.retry_dialog_content_tv);
            APTextView cancelBtnTv = (APTextView) layout.findViewById(R.id.retry_dialog_cancel_btn_tv);
            APTextView confirmBtnTv = (APTextView) layout.findViewById(R.id.retry_dialog_confirm_btn_tv);

            // The title is always set, so a null title shows empty text.
            titleTv.setText(title);
            // A label alone makes the button visible; without a listener no click handler is
            // attached, so tapping neither calls back nor dismisses.
            if (positiveButtonText != null) {
                confirmBtnTv.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    confirmBtnTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, UpdateRetryDialog.class);
                            // The callback runs before the dialog is dismissed.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            } else {
                confirmBtnTv.setVisibility(View.GONE);
            }

            // A negative label without a listener likewise shows a cancel button with no click
            // handler.
            if (negativeButtonText != null) {
                cancelBtnTv.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    cancelBtnTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, UpdateRetryDialog.class);
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            } else {
                // With no negative label only the cancel button is hidden; the confirm button
                // keeps its params as they were, with no weight or background change. The cast
                // requires a LinearLayout parent.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmBtnTv.getLayoutParams();
                confirmBtnTv.setLayoutParams(params);
                cancelBtnTv.setVisibility(View.GONE);
            }

            // Attached only when set; otherwise the dialog's default key handling applies.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            // Set unconditionally, so a null message replaces the layout text with empty text.
            contentTv.setText(message);
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is fixed at 280dp via the builder's context; the height wraps the content.
            lp.width = DensityUtil.dip2px(context, 280); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);

            return dialog;
        }
    }
}
