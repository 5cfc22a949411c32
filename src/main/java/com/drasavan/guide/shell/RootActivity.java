/*
 * Acts as the app's main shell screen once launch is done. On creation it gets a BaseMsgViewModel,
 * installs a process-wide RxJava error handler, then in a fixed order registers push, asks for
 * location permission and a battery-optimization exemption, watches for policy text to show, and
 * connects HMessagerWrapper. Each resume observes pending app messages and shows the newest one in
 * an alert; confirming it reports that message as read through the same view model. Leaving with
 * the back key takes two presses within 2000 ms, and the second press records the exit and stops
 * location updates.
 */
package com.drasavan.guide.shell;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.garravex.mobile.permission.PermissionUtils;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.HMessagerWrapper;
import com.drasavan.guide.core.utils.LocationTools;
import com.drasavan.guide.core.utils.PushUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.AppMsgBean;
import com.drasavan.guide.shell.dialog.PrivatePolicyDialog;
import com.drasavan.guide.shell.viewmodel.BaseMsgViewModel;

import h6.b_2;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.lang.ref.WeakReference;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.plugins.RxJavaPlugins;

public class RootActivity extends BaseActivity {

    /**
     * Created in onCreate; every observe and upload call in this class goes through it, so none of
     * them may run before onCreate.
     */
    public BaseMsgViewModel msgViewModel;
    /**
     * Time in ms of the last back press that showed the hint; starting at 0 makes the first press
     * always count as more than 2000 ms ago.
     */
    public long exitTime = 0;

    private void connectMessager() {
        HMessagerWrapper.connect();
    }

    private void registePush() {
        b_2.i(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        // The registration ID can be empty, for example before the push service has assigned one;
        // in that case nothing is reported on this launch.
        String registrationID = JPushInterface.getRegistrationID(ApplicationBase.getAppContext());
        if (!TextUtils.isEmpty(registrationID)) {
            // Once the callback passed here fires, the ID is reported through
            // PushUtils.pushRegister with the code 4.
            b_2.m(ApplicationBase.getAppContext(), registrationID, response -> PushUtils.pushRegister(4, registrationID));
        }
    }

    private void requesetBattery() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Any exception from starting the system settings screen, such as no activity handling the
        // intent, is swallowed so the rest of onCreate still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only prompts while the app is not yet exempt, so once the user grants it the
                // settings screen is not reopened on later launches.
                if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 请求接口获取隐私协议内容
     */
    private void requestPolicyInfo() {
        msgViewModel.getPolicyContent().observe(this, data -> {
            // Null or empty text means no policy needs accepting, so no dialog is shown.
            if (!TextUtils.isEmpty(data)) {
                //有协议内容时弹框
                showPrivatePolicyDialog(data);
            }
        });
    }

    private void uploadInviteHasRead(String businessId) {
        msgViewModel.uploadInviteDialogTip(businessId);
    }

    @Override
    public void onBackPressed() {
        // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so the hint shows and
        // exitTime becomes 10000; a press at 11500 ms gives 1500, so the app exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast("再次点击退出");
            exitTime = System.currentTimeMillis();
        } else {
            StatisticUtils.onAppExit();
            LocationTools.getInstance(ApplicationBase.getAppContext()).stopLocation();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgViewModel = new ViewModelProvider(this).get(BaseMsgViewModel.class);

        // The handler is process-wide and replaces any earlier one; holding the activity weakly
        // keeps it from pinning this screen in memory after it is destroyed.
        final WeakReference<RootActivity> activityRef = new WeakReference<>(this);
        RxJavaPlugins.setErrorHandler(e -> {
            RootActivity activity = activityRef.get();
            // Only errors from subscriptions without an onError handler are handled, unwrapped to
            // their cause; every other error, or any error after the activity is gone, is dropped.
            if (e instanceof OnErrorNotImplementedException && activity != null) {
                NetExceptionHandler.handleException(activity, e.getCause());
            }
        });
        // Records the literal version string under app_start_version on every creation.
        CCSharedPre.getIns().saveString("app_start_version", "1.7.0");
        // 1.先注册推送，接收消息
        PushUtils.updateDeviceCode();
        registePush();

        // 2.请求定位
        requestLocationPermission();

        // 3.请求电池权限
        requesetBattery();

        // 4.请求隐私协议
        requestPolicyInfo();

        // 5.连接
        connectMessager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.b();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 请求邀请注册
        requestInviteInfo();
    }

    /**
     * 请求邀约信息
     */
    public void requestInviteInfo() {
        msgViewModel.getAppMsgTips().observe(this, vo -> {
            if (vo != null && !DataUtils.isEmptyList(vo.messageVoList)) {
                List<AppMsgBean> messageVoList = vo.messageVoList;
                // Only the last message in the list is shown; any earlier ones are not displayed.
                AppMsgBean data = messageVoList.get(messageVoList.size() - 1);

                DialogUtil.showAlertDialog(RootActivity.this, false, "温馨提示", data.content, "好的", (dialog, which) -> {
                    // The businessId is reported as read before the dialog closes.
                    uploadInviteHasRead(data.businessId);
                    dialog.dismiss();
                });
            }
        });
    }

    public void requestLocationPermission() {
        String[] sets = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // The grant callback is empty because nothing more is needed; a denial only shows a toast
        // and is not retried.
        PermissionUtils.getPermissions(this, (success, failure) -> {
                }, (success, failure) -> ToastUtils.showToast("授权失败")
                , sets
        );
    }

    public void showPrivatePolicyDialog(String htmlContent) {
        PrivatePolicyDialog privatePolicyDialog = PrivatePolicyDialog.newInstance();
        privatePolicyDialog.setGravity(Gravity.CENTER_VERTICAL);
        // Two thirds of the screen height, e.g. 1920 px gives 1280 px.
        privatePolicyDialog.setDialogHeight(UIUtils.getScreenHeight() * 2 / 3);
        // Not cancelable, so the dialog can only be closed through its own control.
        privatePolicyDialog.setCancelable(false);
        // The callback given to show uploads the policy status and logs once that upload's result
        // arrives.
        privatePolicyDialog.show(getSupportFragmentManager(), htmlContent, () -> msgViewModel.uploadPolicyStatus().observe(this, o -> HLog.i("上报成功")));
    }

    public void onKeyFinish() {
    }

}
