/*
 * Lists the user's payout accounts. onCreate sets up the toolbar, logs a page view, gets a
 * WalletSubmitViewModel, and points both add buttons at onClick, which opens the add-account web
 * page. onResume runs initdata every time, so the list is fetched again whenever the screen
 * returns, for example after adding an account. The fetched list either shows the empty state or
 * fills a new adapter whose row taps open that account's withdrawWayUrl.
 */
package com.drasavan.guide.business.wallet.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasavan.guide.business.wallet.adapter.MyWalletAccountListAdapter;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.common.utils.H5Res;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.bean.Finance;
import com.drasavan.guide.databinding.ActivityMyWalletCashBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyWalletCashActivity extends BaseActivity {

    private ActivityMyWalletCashBinding binding;
    private MyWalletAccountListAdapter mListAdapter;
    private List<Finance> datas;
    private WalletSubmitViewModel mViewModel;

    private void getBankList() {
        mViewModel.getBankList(this).observe(this, bankList -> {
            // Keeps the latest list in datas; each emission replaces it.
            datas = bankList;
            // A null or empty list shows the no-account view and hides the add button, leaving the
            // adapter as initdata cleared it.
            if (datas == null || datas.size() == 0) {
                binding.rlMyWalletCashNoaccount.setVisibility(View.VISIBLE);
                binding.tvMyWalletAdd.setVisibility(View.GONE);
                return;
            }
            // The cast needs the result to be an ArrayList; any other List type throws
            // ClassCastException.
            mListAdapter = new MyWalletAccountListAdapter((ArrayList<Finance>) datas);
            mListAdapter.setOnItemClickListener((view, position, finance) ->
                    ARouter.getInstance()
                            .build("/web/activity")
                            .withString("url", finance.withdrawWayUrl)
                            .navigation());
            binding.rvMyWalletCash.setAdapter(mListAdapter);
            // A non-empty list hides the no-account view and shows the add button again, undoing
            // an earlier empty result.
            binding.rlMyWalletCashNoaccount.setVisibility(View.GONE);
            binding.tvMyWalletAdd.setVisibility(View.VISIBLE);
        });
    }

    private void initdata() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvMyWalletCash.setLayoutManager(layoutManager);
        // The adapter is cleared before each request, so old rows disappear while the new list
        // loads.
        mListAdapter = null;
        binding.rvMyWalletCash.setAdapter(mListAdapter);
        getBankList();
    }

    /**
     * Appends "account/add" to the wallet page base URL and sets key_top to true for the web page.
     */
    public void onClick() {
        ARouter.getInstance()
                .build("/web/activity")
                .withString("url", H5Res.getMyWalletPageUrl() + "account/add")
                .withBoolean("key_top", true)
                .navigation();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWalletCashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleCenter(binding.toolbarMyWalletCash);
        setSupportActionBar(binding.toolbarMyWalletCash);
        // The toolbar's navigation icon closes the screen directly.
        binding.toolbarMyWalletCash.setNavigationOnClickListener(v -> finish());

        // Logs the page view once per creation, not on each resume.
        StatisticUtils.onAppPage("收款账户", "收款账户页", "钱包首页");

        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);

        binding.tvMyWalletAdd.setOnClickListener(v -> onClick());
        binding.tvMyWalletAddAccount.setOnClickListener(v -> onClick());
    }


    /**
     * Also runs on the first resume, which is how the first load starts.
     */
    @Override public void onResume() {
        super.onResume();
        initdata();
    }



    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen before passing the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
