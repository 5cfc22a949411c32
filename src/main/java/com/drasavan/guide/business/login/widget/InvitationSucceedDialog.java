/*
 * Centered confirmation dialog that shows a success message. newInstance puts the message in the
 * fragment arguments under "params_data", and onActivityCreated copies it into descTv and wires
 * the confirm button. onCreateView sizes the window to four fifths of the screen width with
 * wrapped height and makes the dialog non-cancelable. show stores the confirm callback, and
 * onClickConfirm calls it.
 */
package com.drasavan.guide.business.login.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.drasavan.guide.R;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.databinding.DialogInvitationSucceedBinding;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvitationSucceedDialog extends BaseDialogFragment {

    private DialogInvitationSucceedBinding binding;
    private View.OnClickListener onClickConfirmListener;//确认

    public static InvitationSucceedDialog newInstance(String desc) {
        Bundle args = new Bundle();
        // The String is stored as a Serializable but read back with getString; this works because
        // the stored value is a String.
        args.putSerializable("params_data", desc);
        InvitationSucceedDialog dialog = new InvitationSucceedDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogInvitationSucceedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments exist only when the dialog was built through newInstance; otherwise
        // getArguments() is null and this call throws.
        String desc = getArguments().getString("params_data");
        binding.descTv.setText(desc);
        binding.confirmTv.setOnClickListener(view -> onClickConfirm());
    }

    public void onClickConfirm() {
        if (onClickConfirmListener != null) {
            // The callback receives a null View, so listeners must not use their argument.
            onClickConfirmListener.onClick(null);
        }
    }


    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        // Zero means no window animation resource.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws if the fragment has no dialog, for example when it is embedded as
        // a plain fragment.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Four fifths of the screen width; a 1080-pixel-wide screen gives 864.
        params.width = (int) (UIUtils.getScreenWidth() / 5.0 * 4);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Together with the next line, this blocks dismissal by the back key and by touching
        // outside, so the confirm button is the only way out.
        this.setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    public void show(@NonNull FragmentManager manager, View.OnClickListener onClickListener) {
        super.show(manager);
        // Each call replaces any earlier callback; when the dialog is shown another way, confirm
        // does nothing.
        this.onClickConfirmListener = onClickListener;
    }

    @Override
    public int getTheme() {//对应样式xml
        return R.style.DialogActivity;
    }

}
