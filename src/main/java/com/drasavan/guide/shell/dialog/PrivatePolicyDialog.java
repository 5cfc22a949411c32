/*
 * Shows a centered privacy-policy dialog whose text and agree callback are passed through show().
 * Declining calls LoginUtils.kickOut("") and dismisses. Agreeing runs the optional listener and
 * dismisses. The entrance link routes to "/web/activity" with a url extra. show stores its
 * arguments after super.show, and they are read only in onActivityCreated, so they must be set
 * before that callback runs.
 */
package com.drasavan.guide.shell.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.databinding.PrivatePolicyDialogBinding;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

public class PrivatePolicyDialog extends BaseDialogFragment {

    private PrivatePolicyDialogBinding binding;

    public interface ReadListener{
        void read();
    }

    public String policyContent;

    public ReadListener readListener;


    public static PrivatePolicyDialog newInstance() {
        PrivatePolicyDialog dialog = new PrivatePolicyDialog();
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and used in onActivityCreated, which the fragment lifecycle
        // calls after the view exists.
        binding = PrivatePolicyDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null policyContent leaves the text view empty.
        binding.privatePolicyContent.setText(policyContent);

        binding.privatePolicyBottomNotArgee.setOnClickListener(v->{
            LoginUtils.kickOut("");
            dismiss();
        });
        binding.privatePolicyBottomArgee.setOnClickListener(v->{
            // The listener may be absent. In that case agreeing only closes the dialog.
            if (readListener != null){
                readListener.read();
            }
            dismiss();
        });
        // Opens the full policy page in the routed web activity, without closing this dialog.
        binding.privatePolicyEnterace.setOnClickListener(v->{
            ARouter.getInstance()
                    .build("/web/activity")
                    .withString("url", "https://pages.guideapp.example/p/q/d7145572")
                    .navigation();
        });
    }

    public void show(@NonNull FragmentManager manager, String policyContent, ReadListener readListener) {
        super.show(manager);
        this.policyContent = policyContent;
        this.readListener = readListener;
    }
}
