/*
 * Shows a withdrawal agreement web page as a second confirmation step, hosted by an activity that
 * must implement WithdrawProtocolFragment.Callback, which onAttach enforces. The arguments supply
 * the account number, amount, withdraw type and page URL. Accept sends these to callback.withdraw,
 * and the refuse button, relabelled "仍然拒绝", sends the account number to callback.refused. The
 * toolbar becomes the activity's action bar with an up arrow that goes back. A divider under the
 * toolbar shows only while the page is scrolled away from the top.
 */
package com.drasavan.guide.business.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.common.widget.ZScrollWebView;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.databinding.ActivityWithdrawWebBinding;

/**
 * @Description: 确定立即提现
 */
public class WithdrawProtocolConfirmFragment extends BaseFragment {
    private String guideAccountNo;
    private String withdrawType;
    private String withdrawAmmout;
    private String accountJsonStr;
    private String url;
    private ActivityWithdrawWebBinding binding;

    /**
     * Set in onAttach and cleared in onDetach; the click handlers check it for null.
     */
    public WithdrawProtocolFragment.Callback callback;

    private void getValue() {
        // The fragment must be created with arguments, because a null bundle fails on the first
        // getString; missing keys give null fields.
        Bundle data = getArguments();
        guideAccountNo = data.getString("key_guide_account_no");
        withdrawAmmout = data.getString("key_withdraw_ammount");
        withdrawType = data.getString("key_withdraw_type");
        accountJsonStr = data.getString("key_account_data");
        url = data.getString("key_account_url");
    }

    /**
     * The bundle is used unchanged as the arguments, so it must carry the keys read in getValue.
     */
    public static WithdrawProtocolConfirmFragment newInstance(Bundle Bundle){
        WithdrawProtocolConfirmFragment withdrawProtocolConfirmFragment = new WithdrawProtocolConfirmFragment();
        withdrawProtocolConfirmFragment.setArguments(Bundle);
        return withdrawProtocolConfirmFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a BaseActivity for the casts below, and the binding from onCreateView
        // must already exist.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        // The url comes from the arguments, so getValue must run before loadUrl.
        getValue();
        binding.withdrawProtocolWebview.loadUrl(url);
        // The cast selects ZScrollWebView's listener type for the lambda.
        binding.withdrawProtocolWebview.setOnScrollChangeListener((ZScrollWebView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //当scrollY = 0时为未滑动或滑动到顶部
            if (scrollY == 0) {
                binding.agreementAllToolbarLine.setVisibility(View.GONE);
            } else {
                binding.agreementAllToolbarLine.setVisibility(View.VISIBLE);
            }
        });
        binding.withdrawRefused.setText("仍然拒绝");
        binding.withdrawRefused.setOnClickListener(v -> {
                if (null != callback) {
                    callback.refused(guideAccountNo);
                }
        });
        binding.withdrawAccept.setOnClickListener(v -> {
                if (null != callback) {
                    callback.withdraw(guideAccountNo, withdrawAmmout, withdrawType);
                }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails at attach time with a RuntimeException.
        if (context instanceof WithdrawProtocolFragment.Callback) {
            callback = (WithdrawProtocolFragment.Callback)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityWithdrawWebBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The web view is unfocused before the base class tears down the view.
        binding.withdrawProtocolWebview.clearFocus();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The callback is dropped so that a late click cannot reach a detached host.
        callback = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow clears web-view focus and then runs the activity's back handling;
                // the super result is still returned.
                binding.withdrawProtocolWebview.clearFocus();
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
