/*
 * Shows one studio member and lets the user change the member's roles or remove them from the
 * studio. onCreate loads the member from the launching Intent, or from saved state when there is
 * no Intent. It closes the screen if no member is found and otherwise fills the views. The two
 * click listeners go through modifyStudioMember and removeStudioMember to the shared
 * StudioEditViewModel. Both requests report errors through a StudioEditCallback and report success
 * through the returned observable, after which the screen closes.
 */
package com.drasavan.guide.business.studio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.business.studio.dialog.StudioModifyRoleDialog;
import com.drasavan.guide.business.studio.viewmodel.StudioEditViewModel;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.studio.StudioMember;
import com.drasavan.guide.databinding.ActivityStudioMemberDetailBinding;

import java.io.Serializable;

public class StudioMemberDetailActivity extends BaseActivity implements LoadingBehavior {
    private ActivityStudioMemberDetailBinding binding;
    /**
     * Every other method reads this. fillViews runs only after onCreate has checked it is
     * non-null, and remove is reached only through removeStudioMember's null check.
     */
    public StudioMember mStudioMember;
    /**
     * Obtained from ViewModelProvider in onCreate, so it is scoped to this activity and serves
     * both the update and remove requests.
     */
    public StudioEditViewModel viewModel;

    private void fillViews(){
        // The avatar is loaded only when a URL is present; otherwise the view keeps whatever the
        // layout shows.
        if(!TextUtils.isEmpty(mStudioMember.providerAvatar)){
            AgentImage.showCircle(binding.studioMemberAvatar,mStudioMember.providerAvatar);
        }
        binding.studioMemberNickname.setText(mStudioMember.providerName);
        // The remove button appears only for a member with a provider id whose effectStatus is not
        // 1, the same test modifyStudioMember applies before opening the role dialog.
        if(!TextUtils.isEmpty(mStudioMember.providerId) && mStudioMember.effectStatus !=  1) {
            binding.studioMemberRemove.setVisibility(View.VISIBLE);
        }else{
            binding.studioMemberRemove.setVisibility(View.GONE);
        }
        if(!DataUtils.isEmptyList(mStudioMember.memberRolesName)){
            // Each role name gets a "|" after it and the last character is then dropped, so
            // ["A","B"] builds "A|B|" and shows "A|B"; an empty or absent list shows an empty
            // string.
            StringBuilder roles = new StringBuilder();
            for(String s : mStudioMember.memberRolesName){
                roles.append(s).append("|");
            }
            if(roles.length()>0){
                roles.deleteCharAt(roles.length()-1);
            }
            binding.studioMemberRole.setText(roles.toString());
        }else{
            binding.studioMemberRole.setText("");
        }
        binding.studioMemberCheckStatus.setText(mStudioMember.registrationPhase); // 显示审核状态

        int textColor;
        // Picks the status text colour from the phase id: 3, 4 and 9 share one colour, 6 has its
        // own, and any other id falls to the default.
        switch (mStudioMember.registrationPhaseId){
            case 3:
            case 4:
                textColor = -19705;
                break;
            case 9:
                textColor = -19705;
                break;
            case 6:
                textColor = -12793718;
                break;
            default:
                textColor = -699104;
                break;

        }
        binding.studioMemberCheckStatus.setTextColor(textColor);
    }

    /**
     * Opens the role dialog only for a member with a provider id and effectStatus not 1; anyone
     * else gets a toast saying they are not yet a studio member. The roles chosen in the dialog
     * are sent through updateStudioMember. A failure shows the message in an alert, and an
     * observed success shows a confirmation alert.
     */
    private void modifyStudioMember(){
        if (this.mStudioMember == null) return;
        if (!TextUtils.isEmpty(this.mStudioMember.providerId) && this.mStudioMember.effectStatus != 1) {
            StudioModifyRoleDialog
                    .newInstance()
                    .show(getSupportFragmentManager(),mStudioMember,(memberRoles)-> {
                        viewModel
                                .updateStudioMember(mStudioMember.providerId, memberRoles, this, new StudioEditViewModel.StudioEditCallback() {
                                    @Override
                                    public void updateStudioMemberFail(String s) {
                                        AlertDialogUtils.showAlertDialog(StudioMemberDetailActivity.this, s, "好的", (u,y)->{
                                            u.dismiss();
                                        });
                                    }

                                    @Override
                                    public void removeStudioMembreFail(String msg) {

                                    }
                                }).observe(StudioMemberDetailActivity.this, respon->{
                                    // Only this alert's button finishes the activity, so the user
                                    // must acknowledge the role change before the screen closes.
                                    AlertDialogUtils.showAlertDialog(StudioMemberDetailActivity.this, false, "提示", "已更新角色，请尽快让成员登录纯粹英雄APP，提交新角色对应的资料", "好的", (u,o)->{
                                        finish();
                                    });
                                });
                    });
            // Returning here skips the toast below, which only members failing the test above
            // reach.
            return;
        }
        ToastUtils.showToast("当前TA还未成为工作室成员，无法操作");
    }

    /**
     * Sends the removal for the member's provider id; errors arrive through removeStudioMembreFail
     * and appear in an alert, while an observed result shows a toast and closes the screen. Called
     * only from the confirm button in removeStudioMember.
     */
    private void remove(){
        viewModel
                .removeStudioMember(mStudioMember.providerId, this, new StudioEditViewModel.StudioEditCallback() {
                    @Override
                    public void removeStudioMembreFail(String s) {
                        AlertDialogUtils.showAlertDialog(StudioMemberDetailActivity.this, s, "好的", (d,w)->{
                            d.dismiss();
                        });
                    }

                    @Override
                    public void updateStudioMemberFail(String s) {

                    }
                }).observe(StudioMemberDetailActivity.this, respon->{
                    ToastUtils.showToast("当前成员已被移除");
                    finish();
                });
    }

    /**
     * Asks for confirmation first: the confirm button runs remove before dismissing the dialog,
     * and the other button only dismisses.
     */
    private void removeStudioMember(){
        if(mStudioMember == null){
            return;
        }
        AlertDialogUtils.showAlertDialog(this, "请确认是否对该成员删除",
                "确认移除", "暂不移除",
                (u, w)->{
                    remove();
                    u.dismiss();
                }
                ,(p,y)->{
                    p.dismiss();
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through view binding before anything touches binding, so all
        // later view access goes through it.
        binding = ActivityStudioMemberDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        viewModel = new ViewModelProvider(this).get(StudioEditViewModel.class);
        //准备数据
        Intent intent = getIntent();
        // Saved state is read only when there is no Intent, and its value is used only if it is a
        // StudioMember.
        if (intent != null) {
            mStudioMember = (StudioMember) intent.getSerializableExtra("Studio_Member");
        } else if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("Studio_Member");
            if(serializable != null && serializable instanceof StudioMember){
                mStudioMember = (StudioMember)serializable;
            }
        }
        // With no member there is nothing to show, so the activity finishes; the listeners below
        // are still attached, but both handlers return early on a null member.
        if (mStudioMember == null) {
            finish();
        }else{
            fillViews();
        }
        binding.studioMemberRemove.setOnClickListener((v)->{
            removeStudioMember();
        });
        binding.studioModifyLayout.setOnClickListener((v)->{
            modifyStudioMember();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Only a non-null member is stored, under the same "Studio_Member" key onCreate reads
        // back.
        if (mStudioMember != null) {
            outState.putSerializable("Studio_Member", mStudioMember);
        }
    }
}
