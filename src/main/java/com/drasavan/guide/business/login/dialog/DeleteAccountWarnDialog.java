/*
 * Shows a warning dialog about deleting the account, with two buttons. One opens the registration
 * screen through ARouter, and the other closes the dialog. getRootView inflates a view binding,
 * and the click wiring in onActivityCreated reads its views, so the binding must exist before that
 * wiring runs.
 */
package com.drasavan.guide.business.login.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.databinding.AccountDeleteWarnDialogBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 删除帐号警告弹窗
 */
public class DeleteAccountWarnDialog extends BaseDialogFragment {
    private AccountDeleteWarnDialogBinding binding;

    public static DeleteAccountWarnDialog newInstance() {
        return new DeleteAccountWarnDialog();
    }

    @Override
    @NotNull
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AccountDeleteWarnDialogBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Navigates to the "/login/register" route without calling dismiss, so this button does
        // not close the dialog.
        binding.deleteAccountWarnRegister.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/register").navigation();
        });

        // Cancel only dismisses; nothing else is reported to the caller.
        binding.deleteAccountWarnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Forwards straight to the base show with no extra setup, unlike AcceptInviteDialog, which
     * also needs data and a callback.
     */
    @Override
    public void show(@NonNull FragmentManager manager) {
        super.show(manager);
    }
}
