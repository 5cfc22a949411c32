/*
 * Shows the account settings page and routes each row to another screen or action. Most rows
 * navigate by ARouter path. The exit button confirms, then logs out through LogoutViewModel,
 * clears the customer-service user info and restarts at the login page. The update and feedback
 * rows go through grantPermission, which hands storage and camera results to the request*
 * callbacks. Tapping the hidden button six times quickly shows the channel id.
 */
package com.drasavan.guide.business.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garravex.mobile.permission.PermissionUtils;
import com.google.android.material.snackbar.Snackbar;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.viewmodel.LogoutViewModel;
import com.drasavan.guide.common.utils.ChannelUtils;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.TestUtils;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivitySettingBinding;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/setting/activity", name = "设置")
public class SettingActivity extends BaseActivity {
    public LogoutViewModel viewModel;

    //时间相关
    public Long startTime = System.currentTimeMillis();
    /**
     * Tap counter for showFlavor. It is between 0 and 5 between calls because the sixth tap sets
     * it back to 0.
     */
    public Integer number = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatisticUtils.onAppPage("设置", "设置页", "我的");
        binding.settingUpdateVersion.setText("版本 V1.7.0_101040");
        // The phone number is shown as "+" plus the area code, a space and the number, so area "1"
        // with "5550100" reads "+1 5550100".
        String phone = "+" + UserLocal.getAreaCode() + " " + UserLocal.getPhone();
        binding.settingChangePhoneVersion.setText(phone);
        binding.settingUpdateLayout.setOnClickListener(view ->{
            goUpdate();
        });
        binding.settingChangePhoneLayout.setOnClickListener(view ->{
            goUpdate();
        });
        binding.settingFacebackLayout.setOnClickListener(view -> {
            grantCamera();
        });

        // Tapping the update row asks for WRITE_EXTERNAL_STORAGE. A grant reaches
        // requestSdcardSuccess and a denial shows the requestSdcardFailed toast.
        binding.settingUpdateLayout.setOnClickListener(view -> {
            grantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        binding.settingAboutusLayout.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/activity")
                    .withString("url", "https://pages.travelguide.example/p/q/a3b6fb94")
                    .withString("key_title", getString(R.string.title_activity_about_us))
                    .navigation();
        });
        binding.settingSecretLayout.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/activity")
                    .withString("url", "https://pages.travelguide.example/p/q/d7145572")
                    .navigation();
        });
        // Logout runs only after the user confirms in the dialog; the cancel button just closes
        // it.
        binding.settingExitBtn.setOnClickListener(view -> {
            new AlertDialog.Builder(this)
                    .setTitle("您确定要退出当前账号吗？")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.alert_ok, (dialog, which) -> {
                                exitSystem();
                            }
                    )
                    .show();
        });
        binding.settingSetPassLayout.setOnClickListener(v -> {
            ARouter.getInstance().build("/changePwd/activity").navigation();
        });
        binding.myClickBtn.setOnClickListener(view -> {
            showFlavor();
        });
        binding.settingEnvLayout.setOnClickListener(view ->{
            ARouter.getInstance().build("/setting/dev").navigation();
        });
        binding.minePushSettingView.setOnClickListener(view ->{
            ARouter.getInstance().build("/setting/wechat").navigation();
        });
        binding.unRegisteLayout.setOnClickListener(view -> {
            ARouter.getInstance().build("/setting/deleteAccount").navigation();
        });
        // The environment row's visibility is set after the listeners are attached, so it stays
        // hidden outside test builds.
        envSetting();
        // The view model is created last in onCreate. Only exitSystem uses it, and that can run
        // only after a click.
        viewModel = new ViewModelProvider(this)
                .get(LogoutViewModel.class);
    }

    private void envSetting() {
        // The developer environment screen can only be reached through this row, so it is hidden
        // unless TestUtils reports a test environment.
        if (TestUtils.isTestEnv()) {
            binding.settingEnvLayout.setVisibility(View.VISIBLE);
        } else {
            binding.settingEnvLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the page, but the event is still passed to super so the base class
        // can handle it too.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private ActivitySettingBinding binding;

    private void exitSystem() {
        // The logout result is observed with this activity as owner. The cleanup runs when the
        // LiveData emits and is skipped if the page is destroyed before that.
        viewModel.logout(UserLocal.getUserId(), SettingActivity.this).observe(this, it -> {
            Unicorn.setUserInfo(null);
            // gotoLogin finishes this page before the logout event below is recorded; the lambda
            // still completes.
            gotoLogin();
            Map<String,Object> map = new HashMap<>();
            map.put("hbcGappLogoutType", "手动退登");
            StatisticUtils.addCustomEventToSen("hbcGappLogout", map);
        });
    }

    private void gotoLogin() {
        LoginUtils.onLogout();
        ApplicationBase.quiteActivity();
        //跳转到登录页面去
        ARouter.getInstance().build("/login/activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        finish();
    }

    private void goUpdate() {
        String phone = "+" + UserLocal.getAreaCode() + " " + UserLocal.getPhone();
        // The phone string is passed only when both the area code and the number are non-empty.
        // Otherwise the change-phone page opens without key_phone instead of receiving a string
        // like "+ ".
        if (!TextUtils.isEmpty(UserLocal.getAreaCode()) && !TextUtils.isEmpty(UserLocal.getPhone())) {
            ARouter.getInstance().build("/changePhone/activity").withString("key_phone", phone).navigation();
        } else {
            ARouter.getInstance().build("/changePhone/activity").navigation();
        }
    }

    /**
     * 点击版本号，查询当前版本渠道，防误触
     */
    private void showFlavor() {
        // Six taps must fall within 2000 ms of the first one. For example, taps at 0, 300, 600,
        // 900, 1200 and 1500 ms give te = 1500 and show the snackbar. If the sixth tap comes at
        // 2400 ms, the counter resets and nothing is shown.
        number++;
        if (number == 1) {
            startTime = System.currentTimeMillis();
        }
        if (number == 6) {
            Long endTime = System.currentTimeMillis();
            Long te = endTime - startTime;
            if (te < 2000) {
                Snackbar.make(binding.settingUpdateFlag, String.format("版本渠道标识->%s",ChannelUtils.getChannel()), Snackbar.LENGTH_SHORT).show();
            }
            number = 0;
        }
    }

    public void grantCamera() {
        grantPermission(Manifest.permission.CAMERA);
    }

    public void grantPermission(String permmison) {
        // The first callback acts only on a storage result. The second sends camera results to
        // requestCameraFailed and storage results to requestSdcardFailed.
        PermissionUtils.getPermissions(this, (permission, index) -> {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                requestSdcardSuccess();
            }
        }, (permission, integer) -> {
            if (Manifest.permission.CAMERA.equals(permission)) {
                requestCameraFailed();
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                requestSdcardFailed();
            }
        }, permmison);
    }

    public void requestCameraFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.grant_fail_title);
        // A retry button is offered only when the system still allows a rationale. The retry calls
        // grantCamera again, which may reopen this dialog on another denial.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            //已经永久拒绝
            builder.setMessage(R.string.grant_fail_phone1);
        } else {
            //只是拒绝,重新发起授权
            builder.setMessage(R.string.grant_fail_camera);
            builder.setPositiveButton(R.string.grant_fail_btn, (dialog, which) -> {
                grantCamera();
            });
        }
        // The dialog cannot be dismissed by tapping outside it (setCancelable false), so the user
        // must choose exit, or retry when it is offered.
        builder.setNegativeButton(R.string.grant_fail_btn_exit, (dialog, which) -> {
            //退出APP，异常关闭.
            ApplicationBase.quiteActivity();
        });
        builder.show();
    }

    public void requestSdcardFailed() {
        Toast.makeText(this, R.string.grant_fail_title, Toast.LENGTH_LONG).show();
    }

    public void requestSdcardSuccess() {
    }
}
