/*
 * Sets up a detail screen for a frozen-money entry. It inflates the binding, shows a toolbar with
 * an up arrow, gets a WalletSubmitViewModel, and reads the price type and order number from string
 * extras before calling loadData. resetView fills the screen from a FrozenTradeDetail. The price
 * gets a "¥ " prefix. Tips appear only when present. The commission section and the time label are
 * chosen by price type.
 */
package com.drasavan.guide.business.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.PriceFormat;
import com.drasavan.guide.data.bean.FrozenTradeDetail;
import com.drasavan.guide.databinding.FrozenDetailActivityBinding;

import androidx.lifecycle.ViewModelProvider;

public class FrozenMoneyDetailActivity extends BaseActivity {

    public static final String KEY_PRICETYPE = "key_price_type";
    /**
     * Read with getStringExtra, so it is null when the launching intent lacks the extra.
     */
    private String priceType;

    public static final String KEY_ORDERNO = "key_orderno";
    private String orderNo;

    private WalletSubmitViewModel mViewModel;

    private FrozenDetailActivityBinding binding;

    private void loadData() {

    }

    private void resetView(FrozenTradeDetail bill) {
        // The price is formatted exactly as getPrice returns it; no conversion by 100 happens
        // here.
        binding.myBillInfoPrice.setText("¥ " + PriceFormat.format(bill.getPrice()));

        // The tips view is only ever made visible. When the tips are empty it keeps whatever
        // visibility the layout gave it.
        if (!TextUtils.isEmpty(bill.getTips())) {
            binding.accountTips.setText(bill.getTips());
            binding.accountTips.setVisibility(View.VISIBLE);
        }

        // Expects a non-null price type, since equals is called on it. "commission" shows the
        // commission block and the order-placed time; any other value hides the block and shows
        // the order-accepted time instead.
        if (bill.getPriceType().equals("commission")) {
            binding.commissionLayout.setVisibility(View.VISIBLE);
            binding.myBillOrdertimeLabel.setText("下单时间");
            binding.myBillOrdertime.setText(bill.getCreateTime());
        } else {
            binding.commissionLayout.setVisibility(View.GONE);
            binding.myBillOrdertimeLabel.setText("接单时间");
            binding.myBillOrdertime.setText(bill.getDeliverAcpTime());
        }
        binding.myBillDetailOrderType.setText(bill.getOrderTypeName());
        binding.myBillOrderno.setText(bill.getOrderNo());
        binding.canApplyMoneyTime.setText(bill.getCanCashTime());
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrozenDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is used without a null check, so this relies on the toolbar just set
        // above.
        getSupportActionBar().setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);

        priceType = getIntent().getStringExtra(KEY_PRICETYPE);
        orderNo = getIntent().getStringExtra(KEY_ORDERNO);

        loadData();
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the screen before delegating to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
