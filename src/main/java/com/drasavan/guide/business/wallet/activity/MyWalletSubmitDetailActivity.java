/*
 * Shows the details of one withdrawal. The drawNo from the launching intent goes to
 * WalletSubmitViewModel.submitDetail, and when the returned LiveData emits, showData fills in the
 * amount, bank account, number and step list, then reveals the content layout. The boolean TITLE
 * extra only decides whether the title text view is shown: the withdrawal list passes false and
 * the protocol screen's success path passes true. Tapping the last step while its status is not 1
 * asks CallUs to place a phone call.
 */
package com.drasavan.guide.business.wallet.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasavan.guide.business.wallet.adapter.MyWalletSubmitDetailAdapter;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.CallUs;
import com.drasavan.guide.data.bean.MyWalletSubmitDetail;
import com.drasavan.guide.databinding.ActivityMyWalletSubmitDetailBinding;

import androidx.lifecycle.ViewModelProvider;

public class MyWalletSubmitDetailActivity extends BaseActivity {

    /**
     * Intent extra key holding the withdrawal number as a String; initdata reads it to request the
     * detail.
     */
    public static final String DRAWNO = "drawNo";

    /**
     * Intent extra key for a boolean; when it is missing, showData treats it as false and hides
     * the title view.
     */
    public static final String TITLE = "title";

    private ActivityMyWalletSubmitDetailBinding binding;

    private WalletSubmitViewModel mViewModel;

    public MyWalletSubmitDetailAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWalletSubmitDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarMyWalletSubmitDetail);
        getSupportActionBar().setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitleCenter(binding.toolbarMyWalletSubmitDetail);

        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);

        initdata();
    }

    private void initdata() {
        // The observer is bound to this activity's lifecycle, so showData runs on each emission
        // while the screen is active, and each run builds a fresh adapter over the new step list.
        mViewModel.submitDetail(getIntent().getStringExtra(DRAWNO), this).observe(this, myWalletSubmitDetail -> showData(myWalletSubmitDetail));
    }

    private void showData(final MyWalletSubmitDetail myWalletSubmitDetail) {
        if (getIntent().getBooleanExtra(TITLE, false)) {
            binding.tvMySubmitTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvMySubmitTitle.setVisibility(View.GONE);
        }
        // The stored price is divided by 100 before it is shown after the ¥ sign.
        binding.tvMySubmitMoney.setText("¥" + myWalletSubmitDetail.price / 100);
        binding.tvMySubmitAccount.setText(myWalletSubmitDetail.withdrawFinBank);
        binding.tvMySubmitDrawNo.setText(myWalletSubmitDetail.drawNo);
        LinearLayoutManager layoutmar = new LinearLayoutManager(this);
        binding.rvMySubmit.setLayoutManager(layoutmar);
        mAdapter = new MyWalletSubmitDetailAdapter(this, myWalletSubmitDetail.stepList);
        binding.rvMySubmit.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position, itemData) -> {
            // Only the last row reacts: with three steps, position 2 gives 2 + 1 == 3, and a
            // status of 1 on that row suppresses the call.
            if (position + 1 == myWalletSubmitDetail.stepList.size()
                    && itemData.status != 1) {
                CallUs.getInstance().callPhone(MyWalletSubmitDetailActivity.this);
            }
        });
        // The detail container becomes visible only here, after every field and the list have been
        // bound.
        binding.llMySubmitDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen, and the event still goes on to the base
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
