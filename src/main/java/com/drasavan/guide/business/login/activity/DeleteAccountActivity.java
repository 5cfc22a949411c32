/*
 * Shows the account-deletion page. It fills a condition text from the view model, and only for
 * users where UserRole.hasAdmin is true does it show the title and the bottom area holding the
 * action buttons. A confirmation dialog calls the view model's deleteAccount. A String result is
 * shown in an alert, while any other non-null result logs the user out, clears the activity stack
 * and opens the login route.
 */
package com.drasavan.guide.business.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.viewmodel.DeleteAccountViewModel;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.databinding.ActivityDeleteAccountBinding;

@Route(path = "/setting/deleteAccount")
public class DeleteAccountActivity extends BaseActivity implements LoadingBehavior {
    private ActivityDeleteAccountBinding binding;
    public DeleteAccountViewModel viewModel;

    //获取注销账校
    private void getDeleteAccountCondition() {
        // The condition text view is updated every time the LiveData emits.
        viewModel.getDeleteAccountCondition(this).observe(this,s -> binding.deleteAccountCondition.setText(s));
    }

    /**
     * The order matters: login state is cleared first, then the other tracked activities are
     * closed, then login opens in a new task with CLEAR_TOP, and finally this screen finishes.
     */
    private void gotoLogin() {
        LoginUtils.onLogout();
        ApplicationBase.quiteActivity();
        ARouter.getInstance()
                .build("/login/activity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
        finish();
    }

    private void onClick() {
        new AlertDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage("确认要注销账号吗，注销后将不可恢复")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (di, i) -> {
                    // A null result is ignored. A String is treated as a message to show in an
                    // alert. Any other non-null value counts as success and leads to logout.
                    viewModel.deleteAccount(this).observe(this,o ->{
                        if (o!=null) {
                            if (o instanceof String) {
                                AlertDialogUtils.showAlertDialog(this, (String)o);
                            } else
                                gotoLogin();
                        }
                    });
                })
                .show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);

        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Non-admin users see only the explanatory label. The title and bottom layout are hidden,
        // so they have no buttons to start deletion.
        if (UserRole.hasAdmin()) {
            binding.deleteLabel.setText("您真的要说再见了吗？");
            binding.deleteTitle.setVisibility(View.VISIBLE);
            binding.deleteAccountBottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.deleteLabel.setText("您需要先联系工作室管理员，将您的账号从工作室移除，然后您再操作账号注销。");
            binding.deleteTitle.setVisibility(View.GONE);
            binding.deleteAccountBottomLayout.setVisibility(View.GONE);
        }
        // Created before getDeleteAccountCondition, which observes it.
        viewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        getDeleteAccountCondition();
        binding.cancelDeleteAccount.setOnClickListener(v->onClick());
        binding.deleteAccount.setOnClickListener(v->finish());
    }



}
