/*
 * Wraps PermissionRequester to check and request Android runtime permissions from an activity or
 * fragment, and turns each result into a user-facing category label. Request methods subscribe to
 * the requester's result stream and sort every PermissionResult into three cases: granted, denied
 * but askable again (shouldShowRationale), and denied without further prompts. Single-permission
 * requests report only to the caller's OnObserverPermissionListener. The batch requests also
 * notify the global PermissionConfig, whose default for the last case is showPromptDialog. A null
 * activity, or a fragment without a context, ends a request before anything is subscribed.
 */
package com.garravex.mobile.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Consumer;

import permissions.PermissionRequester;
import permissions.PermissionResult;

public class PermissionUtils {
    /**
     * 判断权限是否已授权
     */
    public static boolean isGranted(FragmentActivity appCompatActivity, String permission) {
        // A new requester is built per call; no requester state is kept between calls.
        PermissionRequester permissionsCompat = new PermissionRequester(appCompatActivity);
        return permissionsCompat.isGranted(permission);
    }

    /**
     * 判断权限是否已授权
     */
    public static boolean isGranted(Fragment fragment, String permission) {
        // Same check as the activity overload, with the requester bound to the fragment.
        PermissionRequester permissionsCompat = new PermissionRequester(fragment);
        return permissionsCompat.isGranted(permission);
    }

    /**
     * 动态申请权限，结果通过listener回调
     */
    public static void getPermission(final FragmentActivity appCompatActivity, final String permission,
                                     final OnObserverPermissionListener listener) {
        // A null activity makes the request a silent no-op: no callback fires.
        if (appCompatActivity == null) {
            return;
        }

        PermissionRequester permissionsCompat = new PermissionRequester(appCompatActivity);
        permissionsCompat.request(permission).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult permissionResult) {
                // Without a listener the result is dropped; this path never goes through
                // PermissionConfig, so the default settings dialog is not shown either.
                if (listener == null) {
                    return;
                }

                String perm = permissionResult.name;
                String permissionDesc = getPermissionDesc(perm);
                if (permissionResult.granted) {
                    listener.onAllowed(appCompatActivity, perm, permissionDesc);
                } else if (permissionResult.shouldShowRationale) {
                    listener.onDeny(appCompatActivity, perm, permissionDesc);
                } else {
                    listener.onDenyAndNeverAsk(appCompatActivity, perm, permissionDesc);
                }
            }
        });
    }

    /**
     * 获取权限组名称
     */
    public static String getPermissionDesc(final String permission) {
        // Maps a permission name or permission group name to a short Chinese label used in
        // prompts; for example ACCESS_COARSE_LOCATION matches the location branch and yields 定位.
        // Any name not listed, including null, leaves the result null, since TextUtils.equals
        // compares safely with null.
        String permissionDesc = null;
        if (TextUtils.equals(Manifest.permission_group.CALENDAR, permission)
            || TextUtils.equals(Manifest.permission.READ_CALENDAR, permission)
            || TextUtils.equals(Manifest.permission.WRITE_CALENDAR, permission)) {
            permissionDesc = "日历";
        } else if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
            permissionDesc = "相机";
        } else if (TextUtils.equals(Manifest.permission_group.CONTACTS, permission)
            || TextUtils.equals(Manifest.permission.READ_CONTACTS, permission)
            || TextUtils.equals(Manifest.permission.WRITE_CONTACTS, permission)
            || TextUtils.equals(Manifest.permission.GET_ACCOUNTS, permission)) {
            permissionDesc = "通信录";
        } else if (TextUtils.equals(Manifest.permission_group.LOCATION, permission)
            || TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permission)
            || TextUtils.equals(Manifest.permission.ACCESS_COARSE_LOCATION, permission)) {
            permissionDesc = "定位";
        } else if (TextUtils.equals(Manifest.permission_group.MICROPHONE, permission)
            || TextUtils.equals(Manifest.permission.RECORD_AUDIO, permission)) {
            permissionDesc = "录音";
        } else if (TextUtils.equals(Manifest.permission.READ_PHONE_STATE, permission)) {
            permissionDesc = "获取手机信息";
        } else if (TextUtils.equals(Manifest.permission.CALL_PHONE, permission)) {
            permissionDesc = "拨打电话";
        } else if (TextUtils.equals(Manifest.permission_group.CALL_LOG, permission)
            || TextUtils.equals(Manifest.permission_group.PHONE, permission) ||
            TextUtils.equals(Manifest.permission.READ_CALL_LOG, permission) ||
            TextUtils.equals(Manifest.permission.WRITE_CALL_LOG, permission) ||
            TextUtils.equals(Manifest.permission.ADD_VOICEMAIL, permission) ||
            TextUtils.equals(Manifest.permission.USE_SIP, permission) ||
            TextUtils.equals(Manifest.permission.PROCESS_OUTGOING_CALLS, permission)) {
            // Call-log and phone-group names share the 电话 label, distinct from READ_PHONE_STATE
            // and CALL_PHONE, which are matched earlier with their own labels.
            permissionDesc = "电话";
        } else if (TextUtils.equals(Manifest.permission_group.SENSORS, permission)
            || TextUtils.equals(Manifest.permission.BODY_SENSORS, permission)) {
            permissionDesc = "传感器";
        } else if (TextUtils.equals(Manifest.permission_group.SMS, permission)
            || TextUtils.equals(Manifest.permission.SEND_SMS, permission)
            || TextUtils.equals(Manifest.permission.RECEIVE_SMS, permission)
            || TextUtils.equals(Manifest.permission.READ_SMS, permission)
            || TextUtils.equals(Manifest.permission.RECEIVE_WAP_PUSH, permission)
            || TextUtils.equals(Manifest.permission.RECEIVE_MMS, permission)) {
            permissionDesc = "短信";
        } else if (TextUtils.equals(Manifest.permission_group.STORAGE, permission)
            || TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)
            || TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission)) {
            permissionDesc = "存储";
        }
        return permissionDesc;
    }

    /**
     * 批量权限获取
     */
    public static void getPermissions(FragmentActivity appCompatActivity, final OnConsumerPermissionListener consumerPermissionListener, final String... permissions) {
        // Same as the four-argument form with no deny listener, so denials reach only
        // PermissionConfig.
        getPermissions(appCompatActivity, consumerPermissionListener, null, permissions);
    }

    /**
     * 批量权限获取
     */
    public static void getPermissions(final FragmentActivity appCompatActivity,
                                      final OnConsumerPermissionListener consumerPermissionListener,
                                      final OnDenyPermissionListener denyPermissionListener,
                                      final String... permissions) {
        // Null activity: nothing is requested and no listener, local or global, is called.
        if (appCompatActivity == null) {
            return;
        }

        PermissionRequester permissionsCompat = new PermissionRequester(appCompatActivity);
        permissionsCompat.request(permissions).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult permissionResult) {
                String perm = permissionResult.name;
                String permissionDesc = getPermissionDesc(perm);
                // Each emitted result is reported twice: first to the caller's listener if any,
                // then to the global PermissionConfig, so a global observer sees every batch
                // result.
                if (permissionResult.granted) {
                    if (consumerPermissionListener != null) {
                        consumerPermissionListener.onAllowed(perm, permissionDesc);
                    }

                    PermissionConfig.INSTANCE.onAllowed(appCompatActivity, perm, permissionDesc);
                } else if (permissionResult.shouldShowRationale) {
                    if (denyPermissionListener != null) {
                        denyPermissionListener.onDeny(perm, permissionDesc);
                    }
                    PermissionConfig.INSTANCE.onDeny(appCompatActivity, perm, permissionDesc);
                } else {
                    // The caller's deny listener gets the same onDeny call for both denial kinds;
                    // only PermissionConfig distinguishes a permanent denial, and with no global
                    // listener set it shows the settings dialog.
                    if (denyPermissionListener != null) {
                        denyPermissionListener.onDeny(perm, permissionDesc);
                    }
                    PermissionConfig.INSTANCE.onDenyAndNeverAsk(appCompatActivity, perm, permissionDesc);
                }
            }
        });
    }

    /**
     * 动态申请权限，结果通过listener回调
     */
    public static void getFragmentPermission(final Fragment fragment, final String permission,
                                             final OnObserverPermissionListener listener) {
        // Requires an attached fragment at request time; getContext returns null otherwise and the
        // request is skipped.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }

        PermissionRequester permissionsCompat = new PermissionRequester(fragment);
        permissionsCompat.request(permission).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult permissionResult) {
                if (listener == null) {
                    return;
                }

                String perm = permissionResult.name;
                String permissionDesc = getPermissionDesc(perm);
                if (permissionResult.granted) {
                    // The context is read from the fragment when the result arrives, not captured
                    // when the request was made.
                    listener.onAllowed(fragment.getContext(), perm, permissionDesc);
                } else if (permissionResult.shouldShowRationale) {
                    listener.onDeny(fragment.getContext(), perm, permissionDesc);
                } else {
                    listener.onDenyAndNeverAsk(fragment.getContext(), perm, permissionDesc);
                }
            }
        });
    }

    /**
     * 批量权限获取
     */
    public static void getFragmentPermissions(final Fragment fragment, final OnConsumerPermissionListener consumerPermissionListener, final String... permissions) {
        // Same context guard as getFragmentPermission.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }

        PermissionRequester permissionsCompat = new PermissionRequester(fragment);
        permissionsCompat.request(permissions).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult permissionResult) {
                String perm = permissionResult.name;
                String permissionDesc = getPermissionDesc(perm);
                // Unlike the activity batch form there is no deny listener: the caller hears only
                // grants, and denials go solely to PermissionConfig, which may show the settings
                // dialog.
                if (permissionResult.granted) {
                    if (consumerPermissionListener != null) {
                        consumerPermissionListener.onAllowed(perm, permissionDesc);
                    }
                    PermissionConfig.INSTANCE.onAllowed(fragment.getContext(), perm, permissionDesc);
                } else if (permissionResult.shouldShowRationale) {
                    PermissionConfig.INSTANCE.onDeny(fragment.getContext(), perm, permissionDesc);
                } else {
                    PermissionConfig.INSTANCE.onDenyAndNeverAsk(fragment.getContext(), perm, permissionDesc);
                }
            }
        });
    }

    /**
     * 弹窗提示去开启权限
     */
    public static void showPromptDialog(final Context context, String permissionDesc) {
        // Returns without showing anything when there is no context to build the dialog from or to
        // resolve the package name with.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        // %1$s takes the label from getPermissionDesc, so for 定位 the message asks the user to set
        // the 定位 permission to allowed in the phone's permission manager.
        String message = String.format("请在手机的「权限管理」中，将「%1$s」权限，设置为「允许」后再试试!", permissionDesc);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        // Cancelable, so the back key closes the dialog without any action.
        dialog.setCancelable(true);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 启动应用设置
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI built from this app's own package name makes the settings screen
                // open on this app's details page.
                intent.setData(Uri.fromParts("package",
                    context.getApplicationContext().getPackageName(), null));
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; the permission stays denied and nothing is reported back.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
