/*
 * Builds a themed update prompt through a fluent Builder whose setters only store title, message,
 * icon, button labels with their listeners, a key listener and a cancelable flag. Nothing is
 * inflated until create runs. create inflates update_common_dialog, copies those values into its
 * views, wires each button to call its listener and then dismiss, and fixes the window at 280dp
 * wide with wrapped height. show is create followed by Dialog.show. Each create builds a new
 * dialog from the builder's current fields, so setters called afterwards do not reach a dialog
 * already made.
 */
package com.alipay.mobile.upgrade.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alipay.mobile.android.security.upgrade.R;
import com.alipay.mobile.upgrade.adapter.AdapterDialog;
import com.alipay.mobile.upgrade.widget.APImageView;
import com.alipay.mobile.upgrade.widget.APLinearLayout;
import com.alipay.mobile.upgrade.widget.APTextView;
import com.alipay.mobile.upgrade.widget.APView;
import com.alipay.mobile.upgrade.widget.utils.DensityUtil;
import com.openrum.sdk.agent.engine.external.MethodInfo;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public class UpdateCommonDialog extends AdapterDialog {
    /**
     * Line limit for the message; beyond it the pre-draw listener in create pins the message
     * container to a fixed 95dp height.
     */
    private final static int MSG_MAX_ROW = 5;
    /**
     * Static, so shared by every Builder and dialog of this class. create reads the flag kept by
     * its own Builder instead.
     */
    private static boolean mIsCancelable;

    public UpdateCommonDialog(Context context) {
        super(context);
    }

    public UpdateCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateCommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private String message;
        private String title;
        private String positiveButtonText;
        private Drawable icon;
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
         * This context resolves every id given to the int setters, inflates the layout, converts
         * dp to pixels and becomes the dialog's context.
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
         * Set the Dialog icon from Drawable
         *
         * @param icon
         * @return
         */
        public Builder setIcon(Drawable icon) {
            this.icon = icon;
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
         * Returns the dialog already showing; callers that must adjust it before display should
         * call create instead.
         */
        public UpdateCommonDialog show() {
            UpdateCommonDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Create the dialog
         *
         * @return
         */
        public UpdateCommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UpdateCommonDialog dialog = new UpdateCommonDialog(context, R.style.mp_aliupgrade_updateCommonDialogTheme);
            // One flag drives both back-key cancellation and cancelling on outside touch, so the
            // two cannot differ.
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
            // Inflated with a null parent, so the root's layout params come from setContentView
            // below rather than from a container.
            View layout = XMLParseInstrumentation.inflate(inflater, R.layout.update_common_dialog, null);

            APImageView iconIv = (APImageView) layout.findViewById(R.id.update_icon_iv);
            APTextView titleTv = (APTextView) layout.findViewById(R.id.update_title_tv);
            final APLinearLayout updateMsgLL = (APLinearLayout) layout.findViewById(R.id.update_msg_ll);
            final APTextView updateMsgTv = (APTextView) layout.findViewById(R.id.update_msg_tv);
            APTextView cancelTv = (APTextView) layout.findViewById(R.id.update_cancel_tv);
            APTextView confirmTv = (APTextView) layout.findViewById(R.id.update_confirm_tv);
            APView line_viewtwo = (APView) layout.findViewById(R.id.update_line_viewtwo);

            // Without an icon the image view keeps whatever the layout gives it.
            if (icon != null) {
                iconIv.setImageDrawable(icon);
            }

            // The title is set unconditionally, so a null title shows empty text.
            titleTv.setText(title);


            // A label without a listener shows the button but attaches no click handler, so
            // tapping it neither calls back nor dismisses.
            if (positiveButtonText != null) {
                confirmTv.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    confirmTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, UpdateCommonDialog.class);
                            // The callback runs before dismiss, so it still sees the dialog
                            // showing.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            } else {
                confirmTv.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                cancelTv.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, UpdateCommonDialog.class);
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            } else {
                // With no negative label the confirm button is the only action: its weight rises
                // to 2, it gets the force-confirm background, and the cancel text and divider line
                // are hidden. The cast requires the confirm view to sit in a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmTv.getLayoutParams();
                params.weight = 2;
                confirmTv.setLayoutParams(params);
                confirmTv.setBackgroundResource(R.drawable.update_common_dialog_force_confirm_btn_bg_selector);
                cancelTv.setVisibility(View.GONE);
                line_viewtwo.setVisibility(View.GONE);
            }

            // Attached only when set, so a builder without one leaves the dialog's default key
            // handling.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            // Registered before the message text is set; that works because it runs at draw time
            // and measures the final text. It stays registered, so the check repeats on each
            // pre-draw pass. Over MSG_MAX_ROW lines it gives the container MATCH_PARENT width,
            // 95dp height and margins of 20, 10, 12 and 20dp for left, top, right and bottom.
            updateMsgTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (updateMsgTv.getLineCount() > MSG_MAX_ROW) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dip2px(context, 95));
                        params.setMargins(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 10),
                                DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 20));
                        updateMsgLL.setLayoutParams(params);
                    }
                    // Returning true lets the current frame draw.
                    return true;
                }
            });

            // A null message keeps the layout's own text in updateMsgTv.
            if (message != null) {
                updateMsgTv.setText(message);
            }
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is fixed at 280dp via the builder's context, whatever the screen width;
            // the height follows the content.
            lp.width = DensityUtil.dip2px(context, 280); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);

            return dialog;
        }
    }
}
