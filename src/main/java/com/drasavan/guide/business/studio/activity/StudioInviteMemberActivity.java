/*
 * Collects a new studio member's name, phone number, dialling code and role, then sends an invite
 * through StudioViewModel. initViews wires the role checkboxes, fills the dialling code from the
 * user's stored value and opens ChooseCountryDialog, whose choice comes back through onSelect. The
 * confirm button runs click, which checks the inputs and hands off to invite; invite builds the
 * role string, strips the plus sign from the code and observes the result. A failure shows an
 * alert through the error callback, while a success shows a dialog whose form depends on the type
 * of the result, and both success paths close the screen.
 */
package com.drasavan.guide.business.studio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.studio.dialog.StudioInviteSuccessDialog;
import com.drasavan.guide.business.studio.viewmodel.StudioViewModel;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.InviteResultBean;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityInviteMemberBinding;

import java.util.ArrayList;
import java.util.Map;

public class StudioInviteMemberActivity extends BaseActivity implements ChooseCountryDialog.OnSelectListener {
    /**
     * Intent extra that picks the role preselected on entry; when the extra is absent, the driver
     * role is preselected.
     */
    public static final String KEY_DRIVER = "key_driver";
    public boolean isDefaultDriver = true;
    public String areaCode;
    private ActivityInviteMemberBinding binding;
    public StudioViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatisticUtils.onAppPage("工作室", "添加成员", "工作室");
        setSupportActionBar(binding.studioInviteTitle);
        setTitleCenter(binding.studioInviteTitle);
        binding.studioInviteTitle.setNavigationOnClickListener(v -> finish());
        Intent intent = getIntent();
        isDefaultDriver = intent.getBooleanExtra(KEY_DRIVER, true);
        initViews();
        viewModel = new ViewModelProvider(this).get(StudioViewModel.class);
    }

    private void initViews() {
        // Each checkbox repaints only its own parent background; the two are independent, so both
        // roles may be selected at once.
        binding.studioDriverCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.studioDriverCheckboxParent.setBackgroundResource(R.drawable.hbc_common_yellow_btn_normal);
            } else {
                binding.studioDriverCheckboxParent.setBackgroundResource(R.drawable.hbc_common_white_bg_gray_line_small_radius_bg);
            }
        });
        binding.studioAssistantCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.studioAssistantCheckboxParent.setBackgroundResource(R.drawable.hbc_common_yellow_btn_normal);
            } else {
                binding.studioAssistantCheckboxParent.setBackgroundResource(R.drawable.hbc_common_white_bg_gray_line_small_radius_bg);
            }
        });
        // The listeners are set before this default check so that setChecked also paints the
        // highlighted background.
        if (isDefaultDriver) {
            //默认是司机
            binding.studioDriverCheckbox.setChecked(true);
        } else {
            binding.studioAssistantCheckbox.setChecked(true);
        }
        String code = UserLocal.getAreaCode();
        if (!TextUtils.isEmpty(code)) {
            // The label always shows a leading plus, whether or not the stored code has one; with
            // no stored code the label keeps its layout text.
            if (code.startsWith("+")) {
                binding.studioInvitePhoneAreacode.setText(code);
            } else {
                binding.studioInvitePhoneAreacode.setText("+" + code);
            }
        }
        binding.studioInvitePhoneAreacode.setOnClickListener(v -> {
            ChooseCountryDialog.newInstance().show(getSupportFragmentManager(), this);
        });
        binding.studioInviteBtn.setOnClickListener(v -> click());
    }


    /**
     * Checks the fields in order and stops at the first problem with a toast: name, then phone,
     * then at least one role. Text is tested only for emptiness, so a value of spaces passes.
     */
    public void click() {
        StatisticUtils.onAppClick("工作室", "添加成员", "确认添加");
        if (TextUtils.isEmpty(binding.studioInviteName.getText().toString())) {
            ToastUtils.showToast("请输入成员姓名");
            return;
        }
        if (TextUtils.isEmpty(binding.invitePhoneNumber.getText().toString())) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!binding.studioAssistantCheckbox.isChecked() && !binding.studioDriverCheckbox.isChecked()) {
            ToastUtils.showToast("请选择成员角色");
            return;
        }
        invite();
    }


    private void invite() {

        //是司机和助手同时选的话，roles=studio_driver,studio_snatch_assistant
        String areaCode = binding.studioInvitePhoneAreacode.getText().toString();
        String phone = binding.invitePhoneNumber.getText().toString();
        String nickName = binding.studioInviteName.getText().toString();
        String driver = "";
        String snatch = "";
        if (binding.studioDriverCheckbox.isChecked()) {
            driver = "studio_driver,";
        }
        if (binding.studioAssistantCheckbox.isChecked()) {
            snatch = "studio_snatch_assistant";
        }
        // Driver alone gives "studio_driver,", and the trailing comma is removed below to leave
        // "studio_driver"; assistant alone needs no trimming; both give the comma-joined pair.
        StringBuilder roles = new StringBuilder(driver + snatch);
        String roleStr;
        if (roles.toString().endsWith(",")) {
            roles.deleteCharAt(roles.length() - 1);
            roleStr = roles.toString();
        } else {
            roleStr = roles.toString();
        }
        // The code sent is read from the label text, not from the areaCode field, e.g. "+44" is
        // sent as "44"; replace drops every plus sign in the text.
        if (areaCode.startsWith("+")) {
            areaCode = areaCode.replace("+", "");
        }
        // The lambda receives a failed request's error code and message, and the LiveData returned
        // by invite is observed for the successful result.
        viewModel.invite(areaCode, phone, nickName, roleStr, UserLocal.getUserId(), (code, errorMsg) -> {
            DialogUtil.showAlertDialog(this, true, "添加失败", errorMsg, "好的", (dialog, which) -> {
                dialog.dismiss();
                // Only these three codes close the screen once the alert is dismissed; for any
                // other code the form stays open for another attempt.
                if (code == 6000020 || code == 6000021 || code == 6000023) {
                    finish();
                }
            });
        }, this).observe(this, resultBean -> {
            // A Map result has its desc and effectiveDesc entries copied into an InviteResultBean
            // for the success dialog, which closes the screen through its callback; any other
            // result, null included, gets a fixed success alert instead.
            if (resultBean instanceof Map<?, ?>) {
                Map<?,?> map = (Map<?, ?>) resultBean;
                InviteResultBean bean = new InviteResultBean();
                String desc = (String) map.get("desc");
                ArrayList effectiveDesc = (ArrayList) map.get("effectiveDesc");
                bean.desc = desc;
                bean.effectiveDesc = effectiveDesc;
                StudioInviteSuccessDialog.newInstance().show(getSupportFragmentManager(), bean, () -> {
                    finish();
                });
            } else {
                DialogUtil.showAlertDialog(this, false, "添加成功", "请提醒该成员尽快下载纯粹英雄App并注册（10天有效），注册后将自动加入你的工作室", "好的", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
            }
        });
    }

    @Override
    public void onSelect(AreaCodeBean data) {
        // Appending an empty string turns the code into text. The label is given a leading plus,
        // while the field keeps the code without one.
        areaCode = data.getCode() + "";
        binding.studioInvitePhoneAreacode.setVisibility(View.VISIBLE);
        if (areaCode.startsWith("+")) {
            binding.studioInvitePhoneAreacode.setText(areaCode);
            areaCode = areaCode.substring(1);
        } else {
            binding.studioInvitePhoneAreacode.setText("+" + areaCode);
        }
    }

    /**
     * Callback shape for an invite failure, carrying a numeric result code and a message.
     */
    public interface InviteCallback {
        void inviteCallback(int code, String errorMsg);
    }
}
