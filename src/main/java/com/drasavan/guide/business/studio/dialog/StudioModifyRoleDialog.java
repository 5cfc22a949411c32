/*
 * Lets the user pick one or both of two studio roles for a member and passes the chosen roles to a
 * callback as one comma-joined string. show displays the dialog and stores the member and the
 * callback. onActivityCreated sets up the checkbox styling and the confirm button. On confirm,
 * handleCheckInfo checks the choice, builds the role string and compares it with the member's
 * current roles. It then either shows a no-change alert that dismisses the dialog or hands the
 * string to the callback, and in the second case the dialog stays open.
 */
package com.drasavan.guide.business.studio.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drasavan.guide.R;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.studio.StudioMember;
import com.drasavan.guide.databinding.DialogModifyStudioRoleTypeBinding;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 工作室 - 修改成员角色类型
 */
public class StudioModifyRoleDialog extends BaseDialogFragment {

    public interface ModifyRoleCallback {
        void modifyRoleType(String roleType);
    }

    private ModifyRoleCallback callback;

    public static StudioModifyRoleDialog newInstance() {
        return new StudioModifyRoleDialog();
    }

    private DialogModifyStudioRoleTypeBinding binding;
    public StudioMember member;

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogModifyStudioRoleTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        binding.modifyRoleSureBtn.setOnClickListener(v -> handleCheckInfo());
    }

    private void handleCheckInfo() {
        // Stops silently when show has set no member, because the providerId and role checks below
        // both read it.
        if (member == null) {
            return;
        }

        if (!binding.studioAssistantCheckbox.isChecked() && !binding.studioDriverCheckbox.isChecked()) {
            ToastUtils.showToast("请选择成员角色");
            return;

        } else if (TextUtils.isEmpty(member.providerId)) {
            ToastUtils.showToast("当前TA还未成为工作室成员，无法操作");
            return;
        }

        // The role value is built in a fixed order, driver then assistant. Both boxes checked
        // gives "studio_driver,studio_snatch_assistant". Driver alone gives "studio_driver,",
        // which the next step trims to "studio_driver".
        String newRole = "";
        if (binding.studioDriverCheckbox.isChecked()) {
            newRole += "studio_driver,";
        }
        if (binding.studioAssistantCheckbox.isChecked()) {
            newRole += "studio_snatch_assistant";
        }

        StringBuilder stringBuilder = new StringBuilder(newRole);
        if (newRole.endsWith(",")) {
            newRole = stringBuilder.deleteCharAt(newRole.length() - 1).toString();
        }

        // The member's current roles are joined with commas in list order, so ["studio_driver"]
        // gives "studio_driver". With no current roles the method returns with no message and no
        // callback.
        String memberRoles = "";
        if (!DataUtils.isEmptyList(member.memberRolesType)) {
            for (int i = 0; i < member.memberRolesType.size(); i++) {
                memberRoles += member.memberRolesType.get(i);
                if (i != member.memberRolesType.size() - 1) {
                    memberRoles += ",";
                }
            }
        } else {
            return;
        }

        // The match is by string, so it holds only when the member's roles appear in the same
        // driver-then-assistant order that newRole uses.
        if (newRole.equals(memberRoles)) {
            AlertDialogUtils.showAlertDialog(getContext(), "你选择的角色与当前相同，不做修改", "好的", (dialog, which) -> {
                dismiss();
            });
            return;
        }

        if (callback != null) {
            callback.modifyRoleType(newRole);
        }
    }

    private void initViews() {
        // Switches each option's container between the yellow drawable and the gray-outline
        // drawable as its box is checked. Only the listeners are set here, so the starting check
        // state comes from the layout.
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
    }

    public void show(@NonNull FragmentManager manager, StudioMember studioMember, ModifyRoleCallback modifyRoleCallback) {
        super.show(manager);
        this.member = studioMember;
        callback = modifyRoleCallback;
    }
}
