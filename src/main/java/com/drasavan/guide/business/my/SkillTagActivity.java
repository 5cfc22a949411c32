/*
 * Shows a user's service items in two lists, opened and pending, built from the UserBean that
 * ARouter injects into tagInfo. onCreate must inject before setData reads that field. The pending
 * list opens a manager contact dialog or the provider management page, and only for admins. A
 * switcher rotates its icon and flips the opened list between expanded and collapsed, ignoring
 * taps while the rotation runs.
 */
package com.drasavan.guide.business.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.business.my.adapter.SkillGroupAdapter;
import com.drasavan.guide.business.my.dialog.ContactServiceManagerDialog;
import com.drasavan.guide.business.registe.ProviderManagementActivity;
import com.drasavan.guide.core.base.BaseActivity;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.GuideServiceItem;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.databinding.ActivitySkillLabelBinding;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/skillTag/detail", name = "服务认证")
public class SkillTagActivity extends BaseActivity {

    @Autowired(desc = "个人中心数据")
    public UserBean tagInfo;
    private ActivitySkillLabelBinding binding;
    public SkillGroupAdapter passedSkillAdapter;
    public SkillGroupAdapter nonPassedSkillAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills tagInfo from the intent and must come before setData, which reads it.
        ARouter.getInstance().inject(this);
        binding = ActivitySkillLabelBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.passedSkillListSwitcher.setOnClickListener(v -> toggleSwitcher());
        setData();
    }

    /**
     * Expanded state of the opened list. It flips on each accepted tap and sets both the label and
     * the adapter's extend flag.
     */
    private boolean isOpen = false;
    /**
     * Set to true right after the rotation starts and back to false in onAnimationEnd. While it is
     * true, toggleSwitcher ignores taps.
     */
    public boolean animationRunning = false;

    private void setData() {
        // With no tagInfo, no adapters are created. Both sections keep their layout visibility,
        // and toggleSwitcher skips the adapter because passedSkillAdapter is null.
        if (tagInfo == null) {
            return;
        }
        // The section's visibility follows the count field, not the group list's size. A count of
        // 3 shows the heading "已开通服务（3）".
        if (tagInfo.serviceItemsCount == 0){
            binding.passedSkillTabCount.setVisibility(View.GONE);
            binding.passedSkillLayout.setVisibility(View.GONE);
        }else {
            binding.passedSkillTabCount.setVisibility(View.VISIBLE);
            binding.passedSkillLayout.setVisibility(View.VISIBLE);
            binding.passedSkillTabCount.setText("已开通服务（" + tagInfo.serviceItemsCount + "）");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.passedSkillList.setLayoutManager(layoutManager);
            passedSkillAdapter = new SkillGroupAdapter(tagInfo.serviceItemsGroupList);
            // Only the opened-services adapter is made expandable; toggleSwitcher later drives its
            // expanded state.
            passedSkillAdapter.setExtendAble(true);
            binding.passedSkillList.setAdapter(passedSkillAdapter);
        }

        if (tagInfo.unServiceItemsCount == 0){
            binding.nonPassedSkillTabCountLayout.setVisibility(View.GONE);
            binding.nonPassedSkillList.setVisibility(View.GONE);
        }else {
            binding.nonPassedSkillTabCountLayout.setVisibility(View.VISIBLE);
            binding.nonPassedSkillList.setVisibility(View.VISIBLE);
            binding.nonPassedSkillTabCount.setText("待开通服务（" + tagInfo.unServiceItemsCount + "）");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.nonPassedSkillList.setLayoutManager(layoutManager);
            nonPassedSkillAdapter = new SkillGroupAdapter(tagInfo.unServiceItemsGroupList);
            // Clicks do nothing for non-admins. Type 1 items open the manager contact dialog.
            // Other items open ProviderManagementActivity unless their audit status is
            // AUDIT_SUCCESS, in which case nothing happens.
            nonPassedSkillAdapter.setOnItemClickListener((View view, GuideServiceItem item) -> {
                if (!UserRole.hasAdmin()) {
                    return;
                }
                RegisteAudit.Audit audit = RegisteAudit.getAuditStatus(item.auditStatus);
                if (item.serviceItemType == 1) {
                    ContactServiceManagerDialog contactServiceManagerDialog = ContactServiceManagerDialog.newInstance();
                    contactServiceManagerDialog.setGravity(Gravity.CENTER_VERTICAL);
                    // Integer math multiplies first, so a 1920-pixel screen gives a 1280-pixel
                    // dialog.
                    contactServiceManagerDialog.setDialogHeight(UIUtils.getScreenHeight() * 2 / 3);
                    contactServiceManagerDialog.show(getSupportFragmentManager(), item.serviceItemManagerName, item.serviceItemManagerWechat);
                } else if (audit != RegisteAudit.Audit.AUDIT_SUCCESS) {
                    Intent intent = new Intent(this, ProviderManagementActivity.class);
                    startActivity(intent);
                }
            });
            binding.nonPassedSkillList.setAdapter(nonPassedSkillAdapter);
        }

    }


    private void toggleSwitcher() {
        if (animationRunning) {
            return;
        }
        isOpen = !isOpen;
        // Each toggle animates the rotation property from 0, so opening turns the icon 0→270 and
        // closing turns it 0→-270, whatever angle it ended on before.
        float rollng = isOpen ? 270 : -270;
        String text = isOpen ? "收起" : "展开全部";
        ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.passedSkillListSwitcherIcon, "rotation", 0F, rollng);
        rotation.setDuration(300);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationRunning = false;
            }
        });
        rotation.start();
        animationRunning = true;
        binding.passedSkillListSwitcherText.setText(text);
        // The adapter exists only when the opened section was built in setData; without it only
        // the icon and label change.
        if (passedSkillAdapter != null) {
            passedSkillAdapter.setExtend(isOpen);
            passedSkillAdapter.notifyDataSetChanged();
            HLog.i("reHeight:" + binding.passedSkillList.getMeasuredHeight());
        }
    }

}
