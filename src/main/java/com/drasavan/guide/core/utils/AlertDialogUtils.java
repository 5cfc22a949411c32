package com.drasavan.guide.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs: a message (and title) with one or two buttons.
 */
public class AlertDialogUtils {

    public static AlertDialog showAlertDialog(Context context, String message) {
        return showAlertDialog(context, true, null, message, "好的", null, null);
    }

    public static AlertDialog showAlertDialog(Context context, String message, String ok, DialogInterface.OnClickListener okListener) {
        return showAlertDialog(context, true, null, message, ok, okListener, null);
    }

    public static AlertDialog showAlertDialog(Context context, String message, String ok, String cancel, DialogInterface.OnClickListener okListener) {
        return showAlertDialog(context, true, null, message, ok, okListener, cancel);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String ok, String cancel, DialogInterface.OnClickListener okListener) {
        return showAlertDialog(context, true, title, message, ok, okListener, cancel);
    }

    public static AlertDialog showAlertDialog(Context context, boolean cancelable, String title, String message, String ok, DialogInterface.OnClickListener okListener) {
        return showAlertDialog(context, cancelable, title, message, ok, okListener, null);
    }

    /** A dialog with only an "OK" button; the second flag closes the activity when it is pressed. */
    public static AlertDialog showAlertDialog(Context context, boolean cancelable, boolean finishOnOk, String title, String message) {
        return showAlertDialog(context, cancelable, title, message, "好的", (dialog, which) -> {
            if (finishOnOk && context instanceof android.app.Activity) ((android.app.Activity) context).finish();
        }, null);
    }

    /** The cancel button (when its text is given) just closes the dialog. */
    public static AlertDialog showAlertDialog(Context context, boolean cancelable, String title, String message, String ok, DialogInterface.OnClickListener okListener, String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable).setMessage(message).setPositiveButton(ok, okListener);
        if (title != null) builder.setTitle(title);
        if (cancel != null) builder.setNegativeButton(cancel, (dialog, which) -> dialog.dismiss());
        return builder.show();
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String ok, String cancel, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(ok, okListener).setNegativeButton(cancel, cancelListener).show();
    }
}
