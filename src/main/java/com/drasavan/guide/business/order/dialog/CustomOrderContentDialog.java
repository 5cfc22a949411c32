/*
 * Shows a titled block of order content in a dialog with a button that closes it. Title and
 * content are handed to show rather than to the arguments and are read only in onActivityCreated,
 * so they must be set before that callback runs.
 */
package com.drasavan.guide.business.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.databinding.CustomOrderContentBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CustomOrderContentDialog extends BaseDialogFragment {

    private CustomOrderContentBinding binding;
    private String title;
    private String content;

    public static CustomOrderContentDialog newInstance() {
        return new CustomOrderContentDialog();
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CustomOrderContentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception while filling the views is printed, and the dialog stays as far as it got.
        try {
            // A null or empty title hides the title view instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                binding.orderListServiceCity.setVisibility(View.GONE);
            } else {
                binding.orderListServiceCity.setVisibility(View.VISIBLE);
                binding.orderListServiceCity.setText(title);
            }
            binding.customOrderContent.setText(content);
            binding.orderAddressDetailSureBtn.setOnClickListener(view -> dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are assigned right after super.show; they are plain fields and are not restored
     * if the dialog is rebuilt from saved state.
     */
    public void show(@NonNull FragmentManager manager, String title, String content) {
        super.show(manager);
        this.title = title;
        this.content = content;
    }
}
