/*
 * Password entry widget with a show/hide icon. A text watcher shows the icon only while there is
 * text and forwards every change to an optional OnTextChangedListener. Tapping the icon switches
 * the EditText between masked and plain display, using the icon's selected state to record which
 * mode is active.
 */
package com.drasavan.guide.business.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.drasavan.guide.business.login.listener.OnTextChangedListener;
import com.drasavan.guide.databinding.ViewInputPasswordBinding;

/**
 * 输入密码的控件
 *
 */

public class InputPasswordView extends RelativeLayout {
    private ViewInputPasswordBinding binding;
    /**
     * Public, so it can be assigned directly as well as through setOnTextChangedListener.
     */
    public OnTextChangedListener onTextChangedListener;


    public InputPasswordView(Context context) {
        this(context, null);
    }

    public InputPasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout root is inflated unattached and then added as this view's child.
        binding = ViewInputPasswordBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());

        binding.pwInputEt.setFocusable(true);
        binding.pwInputEt.setFocusableInTouchMode(true);
        binding.pwInputEt.requestFocus();

        binding.pwInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toggle icon is hidden whenever the field is empty.
                if (s != null && s.length() > 0) {
                    binding.pwInputShowIv.setVisibility(VISIBLE);
                } else {
                    binding.pwInputShowIv.setVisibility(GONE);
                }
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.pwInputShowIv.setOnClickListener((v) -> {
            onClickDisplay();
        });
    }


    /**
     * Returns null only when the EditText or its Editable is missing; otherwise it returns the
     * text, which may be empty.
     */
    public String getInputStr() {
        if (binding.pwInputEt != null && binding.pwInputEt.getText()!= null) {
            return binding.pwInputEt.getText().toString();
        }
        return null;
    }


    public void onClickDisplay() {
        // A selected icon means the text is currently shown, so it is masked again; the icon
        // starts unselected, so the first tap reveals the text.
        if (binding.pwInputShowIv.isSelected()) {
                binding.pwInputEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                binding.pwInputEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            if (binding.pwInputEt.getText()!= null) {
                // Swapping the transformation method can reset the cursor, so it is moved back to
                // the end of the text.
                binding.pwInputEt.setSelection(binding.pwInputEt.getText().length());
            }
            // The flag is flipped after the method is chosen, so it always describes the mode just
            // applied.
            binding.pwInputShowIv.setSelected(!binding.pwInputShowIv.isSelected());

    }


    public void setInputHint(String hint) {
        if(binding.pwInputEt != null) {
            binding.pwInputEt.setHint(hint);
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

}
