/*
 * Lets a signed-in user change their password using three fields: old, new and repeat. A shared
 * TextWatcher enables the OK button only while all three fields hold text. Submitting runs
 * isValidate and then loadSetPass, either from an OK tap (after hiding the keyboard and waiting
 * 200 ms) or from the keyboard Done action on the repeat field (at once). The view model's
 * LiveData emission is treated as success and shows a dialog that closes the screen. viewModel is
 * assigned in onCreate, which has to happen before any submit path can run.
 */
package com.drasavan.guide.business.login.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.viewmodel.ChangePasswordViewModel;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.StringUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityChangePwdBinding;

import java.util.Objects;

@Route(name = "修改密码", path = "/changePwd/activity")
public class ChangePwdActivity extends BaseActivity {
    private ActivityChangePwdBinding binding;
    public ChangePasswordViewModel viewModel;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of any of the three fields, so the button state always follows
            // the current contents. For example, old "a", new "" and repeat "x" gives false and
            // the button stays disabled.
            binding.mimeSetpasOk.setEnabled(isNull());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Despite its name, it returns true only when all three fields are non-empty, which is the
     * value that enables the OK button. It stops at the first empty field.
     */
    private boolean isNull() {
        if (TextUtils.isEmpty(binding.mimeSetpasOldpas.getText().toString()))
            return false;
        else if (TextUtils.isEmpty(binding.mimeSetpasNewpas.getText().toString()))
            return false;
        else return !TextUtils.isEmpty(binding.mimeSetpasRenewpas.getText().toString());
    }


    /**
     * Checks old, new, then repeat. The first failure moves focus to that field, shows a toast
     * specific to that field and that check, and returns false, so only one problem is reported
     * per attempt.
     */
    private boolean isValidate() {
        String pas = binding.mimeSetpasOldpas.getText().toString();
        if (TextUtils.isEmpty(pas)) {
            binding.mimeSetpasOldpas.requestFocus();
            ToastUtils.showToast(R.string.change_password_not_empty);
            return false;
        }

        if (!StringUtils.isPassword(pas)) {
            ToastUtils.showToast(R.string.change_password_length);
            binding.mimeSetpasOldpas.requestFocus();
            return false;
        }

        pas = binding.mimeSetpasNewpas.getText().toString();
        if (TextUtils.isEmpty(pas)) {
            binding.mimeSetpasNewpas.requestFocus();
            ToastUtils.showToast(R.string.change_password_new_not_empty);
            return false;
        }
        if (!StringUtils.isPassword(pas)) {
            ToastUtils.showToast(R.string.change_password_new_length);
            binding.mimeSetpasNewpas.requestFocus();
            return false;
        }
        // The new password is kept here because pas is reused for the repeat field, and the final
        // equality check needs both values.
        String password = pas;
        pas = binding.mimeSetpasRenewpas.getText().toString();
        if (TextUtils.isEmpty(pas)) {
            binding.mimeSetpasRenewpas.requestFocus();
            ToastUtils.showToast(R.string.change_password_new2_not_empty);
            return false;
        }

        if (!StringUtils.isPassword(pas)) {
            ToastUtils.showToast(R.string.change_password_new2_length);
            binding.mimeSetpasRenewpas.requestFocus();
            return false;
        }

        // For example, new "abc123" and repeat "abc124" can each pass isPassword but fail here,
        // which puts focus back on the repeat field.
        if (!password.equals(pas)) {
            binding.mimeSetpasRenewpas.requestFocus();
            ToastUtils.showToast(R.string.change_password_not_equals);
            return false;
        }
        return true;
    }

        /*修改密码结构*/

    private void loadSetPass(String oldPas, String newPas) {
        // Sends the stored user id with the old and new passwords. The observer does not look at
        // the emitted value; any emission shows the success dialog, and its OK button finishes the
        // activity.
        viewModel.resetPassword(UserLocal.getUserId(), oldPas, newPas,this).observe(this, o ->{
            new AlertDialog.Builder(ChangePwdActivity.this)
                    .setMessage("密码修改成功")
                    .setPositiveButton(R.string.alert_ok, (di, i) -> finish())
                    .show();
        });

    }

    private void onClick() {
        hideInputMethod(binding.mimeSetpasRenewpas);
        // Validation and the request run 200 ms later on the main thread, after the keyboard has
        // been asked to hide.
        binding.mimeSetpasOk.postDelayed(
                () -> {
                    if (isValidate())
                        loadSetPass(binding.mimeSetpasOldpas.getText().toString(),
                                binding.mimeSetpasNewpas.getText().toString());
                }, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePwdBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException here if no support action bar is available, rather than
        // failing later on the call below.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        binding.mimeSetpasRenewpas.setOnEditorActionListener((v, actionId, event) -> {

            // The Done action validates immediately with no delay. Returning false lets the
            // default editor-action handling still run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isValidate()) {
                    loadSetPass(binding.mimeSetpasOldpas.getText().toString(),
                            binding.mimeSetpasNewpas.getText().toString());
                }
            }
            return false;
        });
        binding.mimeSetpasOldpas.addTextChangedListener(textWatcher);
        binding.mimeSetpasNewpas.addTextChangedListener(textWatcher);
        binding.mimeSetpasRenewpas.addTextChangedListener(textWatcher);

        // Scoped to this activity, so it survives configuration changes. The listener below
        // depends on it being set first.
        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);

        binding.mimeSetpasOk.setOnClickListener(v -> onClick());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
