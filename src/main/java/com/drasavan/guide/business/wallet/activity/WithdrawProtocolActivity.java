/*
 * Hosts the withdrawal agreement flow in one container. WithdrawProtocolFragment is added first,
 * and its next() callback stacks WithdrawProtocolConfirmFragment on top with a back-stack entry.
 * Both fragments receive the Bundle read from the intent's KEY_WITHDRAW_BUNDLE extra, so getValue
 * must run before either is added. The Callback methods decide the outcome: refused closes the
 * screen, withdraw passes on only non-empty values, and startSuccessActivity opens the detail
 * screen with its title shown. Submit errors from the view model are watched for one status code.
 */
package com.drasavan.guide.business.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.drasavan.guide.R;
import com.drasavan.guide.business.wallet.fragment.WithdrawProtocolConfirmFragment;
import com.drasavan.guide.business.wallet.fragment.WithdrawProtocolFragment;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.common.widget.CCWarningDialog;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.databinding.ActivityWithdrawProtocolBinding;

import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.ViewModelProvider;

/**
 * 提现协议界面
 */
public class WithdrawProtocolActivity extends BaseActivity
        implements WithdrawProtocolFragment.Callback {

    /**
     * Intent extra key for the Bundle that is forwarded unchanged to both fragments.
     */
    public static final String KEY_WITHDRAW_BUNDLE = "key_withdraw";

    public static final String KEY_WITHDRAW_TYPE = "key_withdraw_type";

    public static final String KEY_ACCOUNT_URL = "key_account_url";

    public static final String KEY_ACCOUNT_DATA = "key_account_data";

    public static final String KEY_WITHDRAW_AMMOUNT = "key_withdraw_ammount";

    public static final String KEY_GUIDE_ACCOUNT_NO = "key_guide_account_no";

    public Bundle bundle;

    private ActivityWithdrawProtocolBinding binding;

    private WalletSubmitViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWithdrawProtocolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);
        // Only an error with status 7001007 opens a warning dialog showing the server message and
        // a single 关闭 button with no listener; other statuses get no handling here.
        mViewModel.getSubmitErrorData().observe(this, apiException -> {
            if (7001007 == apiException.getStatus()) {
                new CCWarningDialog.Builder(this)
                        .setTitle("提示")
                        .setContent(apiException.getMessage())
                        .setFirstButton("关闭")
                        .setFirstButtonListener(null)
                        .show();
            }
        });

        getValue();

        // On recreation the fragment manager restores fragments that were already added, so adding
        // only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            addWithdrawProtolcolFragment();
        }
    }

    private void getValue() {
        bundle = getIntent().getBundleExtra(KEY_WITHDRAW_BUNDLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, so while the confirm fragment is on the back
        // stack it is popped first, and the activity closes only from the first fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void next() {
        addWithdrawProtocolConfirmFragment();
    }

    @Override
    public void withdraw(String accountNo, String ammount, String type) {
        // TextUtils.isEmpty is true for both null and empty strings, so any missing value ends the
        // call without feedback.
        if (!TextUtils.isEmpty(accountNo) && !TextUtils.isEmpty(ammount) && !TextUtils.isEmpty(type)) {
            submitFinance(accountNo, ammount, type);
        }
    }

    @Override
    public void refused(String guideAccountNo) {
        // Refusing the agreement only closes this screen, through frozenAccount.
        frozenAccount(guideAccountNo);
    }

    private void submitFinance(String guideAccountNo, String withdrawAmmout, final String withdrawType) {
    }

    public void frozenAccount(String guideAccountNo) {
        finish();
    }

    public void startSuccessActivity(String drawNo) {
        Intent intent = new Intent(this, MyWalletSubmitDetailActivity.class);
        intent.putExtra(MyWalletSubmitDetailActivity.DRAWNO, drawNo);
        intent.putExtra(MyWalletSubmitDetailActivity.TITLE, true);
        startActivity(intent);
        // Finishes the instance returned by MyWalletSubmitActivity.getActivity() as well as this
        // one, so leaving the detail screen skips both; that instance must be non-null here.
        MyWalletSubmitActivity.getActivity().finish();
        finish();
    }

    private void addWithdrawProtocolConfirmFragment() {
        FragmentTransaction mSupportFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mSupportFragmentTransaction.add(
                R.id.withdraw_protocol_container,
                WithdrawProtocolConfirmFragment.newInstance(bundle)
        );
        // The back-stack entry lets the back key return from the confirmation to the agreement
        // fragment.
        mSupportFragmentTransaction.addToBackStack("");
        mSupportFragmentTransaction.commit();
    }

    private void addWithdrawProtolcolFragment() {
        FragmentTransaction mSupportFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mSupportFragmentTransaction.add(
                R.id.withdraw_protocol_container,
                WithdrawProtocolFragment.newInstance(bundle)
        );
        // No back-stack entry is added, so pressing back from this first fragment finishes the
        // activity.
        mSupportFragmentTransaction.commit();
    }
}
