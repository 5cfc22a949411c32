/*
 * Reports push and device identity data to the backend and runs an in-app APK update. pushRegister
 * sends the push token and device details assembled by getRegistePushChannel, and updateDeviceCode
 * sends whichever identifiers getUpdateDeviceCodeParams can collect. pushClickPost reports a
 * tapped push. startDownloadApk shows a progress dialog kept in the static dialog field and
 * updates it through the static handler, which the download listener messages with progress values
 * or with -1 to close it.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.jpush.android.api.JPushInterface;

import com.drasavan.guide.R;
import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.base.widget.ZVersionDialog;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.CCNetCallback;
import com.drasavan.guide.core.net.ErrorListener;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.core.net.helper.DownHelper;
import com.drasavan.guide.data.api.IBaseService;
import com.drasavan.guide.data.UserLocal;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.TreeMap;

public class PushUtils {

    /**
     * Replaced on every startDownloadApk call, so the handler only ever acts on the most recent
     * dialog.
     */
    private static ZVersionDialog dialog;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * first initializes PushUtils. Download callbacks post here instead of touching the dialog
     * directly. msg.what carries the progress value, and -1 is reserved for dismissal.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(dialog != null) {
                if(msg.what==-1) {
                    dialog.dismiss();
                } else {
                    dialog.updateProgress(msg.what);
                }
            }

        }
    };

    /**
     * Builds the registration body in a TreeMap, so keys are serialized in sorted order. Every key
     * except userId is added even when its value is empty or null. userId is added only when the
     * stored id is non-empty, so a registration made while logged out omits it.
     */
    public static TreeMap getRegistePushChannel(int pushGateway, String uniqueId){

        TreeMap treeMap = new TreeMap();
        treeMap.put("appKey", "com.drasavan.guide");
        treeMap.put("appVersion", "1.7.0");
        treeMap.put("os", 1);
        treeMap.put("osVersion", Build.VERSION.RELEASE);
        treeMap.put("deviceToken", PhoneInfo.getDeviceID());
        treeMap.put("userType", 1);
        treeMap.put("appType", 1);
        treeMap.put("pushToken", uniqueId);
        treeMap.put("pushGateway", pushGateway);
        treeMap.put("accessKey", UserLocal.getAccessKey());
        if (!TextUtils.isEmpty(UserLocal.getUserId())) {
            treeMap.put("userId", UserLocal.getUserId());
        }
        return treeMap;
    }

    /**
     * 获取设备识别码参数 ： umid、jpushid、imei、androidId
     */
    private static TreeMap getUpdateDeviceCodeParams() {
        // Each of the four identifiers is added only when non-empty, so the returned map can hold
        // anywhere from zero to four entries.
        String UMID = UMConfigure.getUMIDString(ApplicationBase.getAppContext());
        String JPUSH_ID = JPushInterface.getRegistrationID(ApplicationBase.getAppContext());
        TreeMap treeMap = new TreeMap();
        if (!TextUtils.isEmpty(UMID)) {
            treeMap.put("umId", UMID);
        }
        if (!TextUtils.isEmpty(JPUSH_ID)) {
            treeMap.put("jpushId", JPUSH_ID);
        }
        String IMEI = PhoneInfo.getIMEI();
        if (!TextUtils.isEmpty(IMEI)) {
            treeMap.put("imei", IMEI);
        }
        String ANDROID_ID = PhoneInfo.getAndroidId(ApplicationBase.getAppContext());
        if (!TextUtils.isEmpty(ANDROID_ID)) {
            treeMap.put("androidId", ANDROID_ID);
        }
        return treeMap;
    }

    /**
     * push 点击上传
     * @param pushId 从push数据中解析出来的消息ID
     */
    public static void pushClickPost(String pushId) {
        // Nothing is sent for an empty pushId or a logged-out user. Retrofit calls onResponse for
        // any HTTP reply, including error status codes, so the success log does not mean the
        // server accepted the click.
        if (!TextUtils.isEmpty(pushId) && UserLocal.isLogin()) {
            NetManager.of(IBaseService.class).pushClick(pushId, UserLocal.getUserId()).enqueue(new Callback<NetRoot<Object>>() {
                @Override
                public void onResponse(Call<NetRoot<Object>> call, Response<NetRoot<Object>> response) {
                    HLog.e("push click post success!");
                }

                @Override
                public void onFailure(Call<NetRoot<Object>> call, Throwable t) {
                    HLog.e("push click post fail!");
                }
            });
        } else {
            HLog.i("pushId 为空 或者用户未登录");
        }
    }


    /**
     * 推送注册
     */
    public static void pushRegister(int pushGateWay, String uniqueId) {
        Log.i("PushUtils","pushGateway = " +  pushGateWay + "   uniqueId = " + uniqueId);

        // Both error kinds are only logged, and there is no retry; a failed registration is simply
        // dropped.
        NetManager.of(IBaseService.class).registerPushDevice(getRegistePushChannel(pushGateWay, uniqueId)).enqueue(new CCNetCallback(new ErrorListener() {
            @Override
            public void onHttpError(ApiException e) {
                HLog.e("push registe error:" + e.getMessage());
            }

            @Override
            public void onServerError(ApiException e) {
                HLog.e("push registe error:" + e.getMessage());
            }
        }) {
            @Override
            public void onResult(Object data) {
                HLog.i("push registe successed!");
            }
        });
    }

    /**
     * 启动更新下载 apk 功能
     * @param activity
     * @param url
     */
    public static void startDownloadApk(final Activity activity, final String url) {
        // The dialog is shown before the download starts, so progress messages always have a
        // dialog to update.
        dialog = new ZVersionDialog(activity, R.style.VersionDialog);
        dialog.show();

        // The file name is fixed and sits in app-internal storage, so each download overwrites the
        // previous APK. FileProviderTools later turns this path into a content URI for the
        // installer.
        final String localPath = activity.getFilesDir().getAbsolutePath()
                + File.separator + "dl_gapp.apk";

        DownHelper.get().download(url, localPath, new DownHelper.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                handler.sendEmptyMessage(progress);
            }

            @Override
            public void onDownloadSuccess() {
                // Starts the installer first, then closes the dialog through the -1 message, then
                // finishes the calling activity.
                PhoneTools.installAPK(FileProviderTools.getProviderUri(new File(localPath)));
                handler.sendEmptyMessage(-1);
                if(activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onDownloadFailed() {
                // Closes the dialog with the -1 message but leaves the activity open so the user
                // stays where they were.
                handler.sendEmptyMessage(-1);
                ToastUtils.showToast("下载新版本出错");
            }
        });
    }

    /**
     * 更新设备识别码
     */
    public static void updateDeviceCode() {
        NetManager.of(IBaseService.class).updqateDeviceCode(getUpdateDeviceCodeParams()).enqueue(new CCNetCallback(new ErrorListener() {
            @Override
            public void onHttpError(ApiException e) {
                // Unlike pushRegister, failures here are shown to the user as a toast with the
                // error message.
                ToastUtils.showToast("更新设备识别码失败：" + e.getMessage());
            }

            @Override
            public void onServerError(ApiException e) {
                ToastUtils.showToast("更新设备识别码失败：" + e.getMessage());
            }
        }) {
            @Override
            public void onResult(Object data) {
                HLog.i("更新设备识别码成功！");
            }
        });
    }

}
