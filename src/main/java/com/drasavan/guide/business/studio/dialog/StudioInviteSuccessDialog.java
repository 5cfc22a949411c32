/*
 * Shows the result of a studio invite: the lines of effectiveDesc and the desc text from an
 * InviteResultBean, plus a confirm button that closes the dialog. Callers use show, which displays
 * the dialog and stores the bean and a callback. onActivityCreated reads the bean later without a
 * null check, so it must be set by then. The callback runs once when the dialog goes away, whether
 * by the button or another kind of closing.
 */
package com.drasavan.guide.business.studio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.InviteResultBean;
import com.drasavan.guide.databinding.StudioInviteMemberTipBinding;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 工作室 - 邀请成功弹框
 */
public class StudioInviteSuccessDialog extends BaseDialogFragment {

    public static StudioInviteSuccessDialog newInstance() {
        return new StudioInviteSuccessDialog();
    }

    private StudioInviteMemberTipBinding binding;
    public InviteResultBean inviteResultBean;                 //邀请结果
    public InviteClickCallback inviteClickCallback;        //弹框点击回调

    public interface InviteClickCallback {
        void click();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // One closing can run both dismiss and onDismiss, so the callback is cleared after its
        // first call to keep it from firing twice.
        if (inviteClickCallback != null) {
            inviteClickCallback.click();
            inviteClickCallback = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Handles closings that do not go through dismiss, such as a back press or a touch
        // outside, with the same run-once guard.
        if (inviteClickCallback != null) {
            inviteClickCallback.click();
            inviteClickCallback = null;
        }
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = StudioInviteMemberTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!DataUtils.isEmptyList(inviteResultBean.effectiveDesc)) {
            // Each entry is followed by a newline, so ["A", "B"] becomes "A\nB\n". When
            // isEmptyList reports the list empty, the content view keeps its layout text.
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : inviteResultBean.effectiveDesc) {
                stringBuilder.append(s).append("\n");
            }
            binding.inviteSuccessContent.setText(stringBuilder.toString());
        }

        binding.inviteSuccessDesc.setText(inviteResultBean.desc);

        binding.inviteSuccessSureBtn.setOnClickListener(v -> dismiss());
    }

    public void show(@NonNull FragmentManager manager, InviteResultBean inviteResultBean, InviteClickCallback tipCallback) {
        super.show(manager);
        this.inviteResultBean = inviteResultBean;
        inviteClickCallback = tipCallback;
    }
}
