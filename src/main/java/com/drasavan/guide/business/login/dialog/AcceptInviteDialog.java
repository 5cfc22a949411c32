/*
 * Shows a one-button dialog that describes an invitation result, built from an InviteResultBean,
 * and notifies a callback each time it is dismissed. Callers use the three-argument show, which
 * calls the base show and then stores the bean and callback. onActivityCreated then reads the bean
 * to fill the title and content, so a dialog with no bean closes itself at once.
 */
package com.drasavan.guide.business.login.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.InviteResultBean;
import com.drasavan.guide.databinding.AcceptInviteDialogBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AcceptInviteDialog extends BaseDialogFragment {

    private AcceptInviteDialogBinding binding;
    private InviteResultBean bean;
    private InviteClickCallback callback;

    public static AcceptInviteDialog newInstance() {
        return new AcceptInviteDialog();
    }

    @Override
    @NotNull
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AcceptInviteDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no bean there is nothing to display, so the dialog closes itself; because dismiss
        // is overridden, this path still fires the callback if one was set.
        if (bean == null) {
            dismiss();
            return;
        }

        // Each description line gets a trailing newline, so ["a","b"] becomes "a\nb\n"; an empty
        // list leaves the content view as laid out.
        if (!DataUtils.isEmptyList(bean.effectiveDesc)) {
            StringBuilder builder = new StringBuilder();
            for (String s : bean.effectiveDesc) {
                builder.append(s).append("\n");
            }
            binding.acceptInviteContent.setText(builder.toString());
        }

        binding.acceptInviteTitle.setText(bean.desc);

        // The confirm button only closes the dialog; the callback runs from the overridden
        // dismiss.
        binding.acceptInviteSureBtn.setOnClickListener(view ->
                dismiss());
    }

    /**
     * Every close that goes through this method notifies the callback after the base dismissal,
     * including the confirm button and the missing-bean case.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.click();
        }
    }

    public void show(@NonNull FragmentManager manager, InviteResultBean inviteResultBean, InviteClickCallback clickCallback) {
        super.show(manager);

        // These fields are assigned after the base show is called, and onActivityCreated depends
        // on bean being set by the time it runs.
        this.bean = inviteResultBean;
        callback = clickCallback;
    }

    public interface InviteClickCallback {
        void click();
    }
}
