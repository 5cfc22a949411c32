package com.drasavan.guide.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drasavan.guide.core.utils.AlertDialogUtils;

/**
 * Alert, confirm and update dialogs over AlertDialogUtils.
 */
public class DialogUtil {
    private final Context context;

    private DialogUtil(Context context) {
        this.context = context;
    }

    public static DialogUtil getInstance(Context context) {
        return new DialogUtil(context);
    }

    public static AlertDialog showAlertDialog(Context context, String message) {
        return AlertDialogUtils.showAlertDialog(context, message);
    }

    public static AlertDialog showAlertDialog(Context context, boolean cancelable, String title, String message, String ok, DialogInterface.OnClickListener okListener) {
        return AlertDialogUtils.showAlertDialog(context, cancelable, title, message, ok, okListener);
    }

    public AlertDialog showCustomDialog(String message, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", okListener).show();
    }

    public AlertDialog showCustomDialog(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener).show();
    }

    public AlertDialog showCustomDialog(String title, String message, String ok, DialogInterface.OnClickListener okListener, String cancel, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(ok, okListener)
                .setNegativeButton(cancel, cancelListener).show();
    }

    /**
     * With no update the cancel listener runs at once (dialog null); a forced update offers no cancel.
     */
    public AlertDialog showUpdateDialog(boolean hasUpdate, boolean force, String releaseNote, String link,
                                        DialogInterface.OnClickListener updateListener, DialogInterface.OnClickListener cancelListener) {
        if (!hasUpdate) {
            cancelListener.onClick(null, 0);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false).setTitle("发现新版本")
                .setMessage(releaseNote).setPositiveButton("立即更新", updateListener);
        if (!force) builder.setNegativeButton("以后再说", cancelListener);
        return builder.show();
    }
}
