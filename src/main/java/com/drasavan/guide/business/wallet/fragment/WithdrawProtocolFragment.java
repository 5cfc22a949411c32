/*
 * Shows a withdrawal agreement web page as the first step, hosted by an activity that must
 * implement the Callback declared here, which onAttach enforces. The fragment arguments give the
 * account number, amount, withdraw type and page URL. Accept calls callback.withdraw with them,
 * and the refuse button, labelled "拒绝", calls callback.next. The toolbar becomes the host's action
 * bar with an up arrow that goes back. A divider under the toolbar appears once the page scrolls
 * off the top.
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
 * @Description: 提现协议
 */
public class WithdrawProtocolFragment extends BaseFragment {
    private String guideAccountNo;
    private String withdrawType;
    private String withdrawAmmout;
    private String accountJsonStr;
    /**
     * Starts empty, but getValue replaces it with the argument value, which is null when the key
     * is missing.
     */
    private String url = "";

    private ActivityWithdrawWebBinding binding;
    public WithdrawProtocolFragment.Callback callback;

    private void getValue() {
        // The fragment needs non-null arguments, because getString on a null bundle throws.
        Bundle data = getArguments();
        guideAccountNo = data.getString("key_guide_account_no");
        withdrawAmmout = data.getString("key_withdraw_ammount");
        withdrawType = data.getString("key_withdraw_type");
        accountJsonStr = data.getString("key_account_data");
        url = data.getString("key_account_url");
    }

    /**
     * The bundle becomes the arguments as given, so it must carry the keys read in getValue.
     */
    public static WithdrawProtocolFragment newInstance(Bundle Bundle){
        WithdrawProtocolFragment withdrawProtocolFragment = new WithdrawProtocolFragment();
        withdrawProtocolFragment.setArguments(Bundle);
        return withdrawProtocolFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The casts below require a BaseActivity host, and the toolbar comes from the binding
        // created in onCreateView.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without this call, onOptionsItemSelected would not receive the up arrow.
        setHasOptionsMenu(true);
        // Reads the arguments so that url is set before loadUrl.
        getValue();
        binding.withdrawProtocolWebview.loadUrl(url);
        // The cast picks ZScrollWebView's listener type, and a scrollY of 0 hides the divider.
        binding.withdrawProtocolWebview.setOnScrollChangeListener((ZScrollWebView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //当scrollY = 0时为未滑动或滑动到顶部
            if (scrollY == 0) {
                binding.agreementAllToolbarLine.setVisibility(View.GONE);
            } else {
                binding.agreementAllToolbarLine.setVisibility(View.VISIBLE);
            }
        });
        binding.withdrawRefused.setText("拒绝");
        binding.withdrawRefused.setOnClickListener(v -> {
            if (null != callback) {
                // Refusing here moves the host on through next, not refused; the confirm fragment
                // uses refused.
                callback.next();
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
        // A host that lacks Callback fails at attach time with a RuntimeException.
        if (context instanceof Callback) {
            callback = (Callback)context;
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
        // Web-view focus is cleared before the base class destroys the view.
        binding.withdrawProtocolWebview.clearFocus();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the callback keeps a late click from reaching a detached host.
        callback = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Clears web-view focus, then leaves through the activity's back handling.
                binding.withdrawProtocolWebview.clearFocus();
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One host serves both agreement fragments: next comes from this fragment's refuse button,
     * refused from the confirm fragment's refuse button, and withdraw from the accept button in
     * both.
     */
    public interface Callback{
        void next();
        void refused(String accountNo);
        void withdraw(String accountNo, String ammount, String type);
    }
}
