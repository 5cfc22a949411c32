/*
 * Shows a dialog telling the user a service is unavailable, with an optional manager name and
 * WeChat contact and a button that closes it. Callers use newInstance and then the three-argument
 * show, which stores the two strings in fields. The layout is inflated in getRootView and filled
 * from those fields in onActivityCreated, so the strings must be set before that callback runs.
 */
package com.drasavan.guide.business.my.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.databinding.UnableServiceTipLayoutBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContactServiceManagerDialog extends BaseDialogFragment {

    public static ContactServiceManagerDialog newInstance() {
        return new ContactServiceManagerDialog();
    }

    public String serviceItemManagerWechat;
    public String serviceItemManagerName;
    /**
     * Set in getRootView and read in onActivityCreated and showContent, so it is null until the
     * view is inflated.
     */
    private UnableServiceTipLayoutBinding binding;

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showContent();
        binding.chatPopKnowsBtn.setOnClickListener(v -> dismiss());
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UnableServiceTipLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void show(@NonNull FragmentManager manager, String serviceItemManagerName, String serviceItemManagerWechat) {
        super.show(manager);
        // These are stored after the base show call; showContent reads them later, when
        // onActivityCreated runs.
        this.serviceItemManagerName = serviceItemManagerName;
        this.serviceItemManagerWechat = serviceItemManagerWechat;
    }

    private void showContent() {
        // A null or empty string hides the line with INVISIBLE rather than GONE, so the line still
        // keeps its space in the layout.
        if (TextUtils.isEmpty(serviceItemManagerName)) {
            binding.hintManagerName.setVisibility(View.INVISIBLE);
        } else {
            binding.hintManagerName.setVisibility(View.VISIBLE);
            binding.hintManagerName.setText(serviceItemManagerName);
        }

        if (TextUtils.isEmpty(serviceItemManagerWechat)) {
            binding.hintWechat.setVisibility(View.INVISIBLE);
        } else {
            binding.hintWechat.setVisibility(View.VISIBLE);
            binding.hintWechat.setText(serviceItemManagerWechat);
        }
    }

}
