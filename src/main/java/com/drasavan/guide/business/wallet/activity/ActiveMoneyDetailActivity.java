/*
 * Shows the detail of one wallet trade. onCreate builds the view binding and toolbar, gets a
 * WalletSubmitViewModel, reads the trade number and trade type from the intent extras, then calls
 * loadData. loadData picks the active or frozen request by type and observes its result. Each
 * result goes to resetView, which fills one of three sections: type 1 with forward 1 (order info
 * plus an item list), type 1 with any other forward (submit info), or any other type (frozen
 * info). The signed price line is filled on every path.
 */
package com.drasavan.guide.business.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garravex.mobile.widget.list.adapter.CCBaseAdpater;
import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.business.wallet.adapter.MoneyDetailItemView;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.PriceFormat;
import com.drasavan.guide.data.bean.TradeDetail;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActiveDetailActivityBinding;

import java.util.Objects;

import androidx.lifecycle.ViewModelProvider;

public class ActiveMoneyDetailActivity extends BaseActivity {
    /**
     * Extra key for the trade number; the value is stored in logNo and passed as the first
     * argument to both detail requests.
     */
    public static final String KEY_TRADE_NO = "key_trade_number";
    private String logNo;

    /**
     * Extra key for the trade type. A value of 1 selects the active-money request and layout. Any
     * other value, including the 0 that getInt returns when the extra is absent, selects the
     * frozen path.
     */
    public static final String KEY_TRADE_TYPE = "key_trade_type";
    private int type;

    private WalletSubmitViewModel mViewModel;

    private ActiveDetailActivityBinding binding;

    private void loadData() {
        // The same type test is repeated in resetView, so the request and the layout it fills
        // always match.
        if (type == 1) {
            // The activity is the lifecycle owner, and each detail the result emits re-runs
            // resetView.
            mViewModel.getActiveMoneyDetail(logNo, UserLocal.getUserId(),this)
                    .observe(this, detail -> {
                        resetView(detail);
                    });
        } else {
            mViewModel.getFrozenMoneyDetail(logNo, UserLocal.getUserId(),this)
                    .observe(this, detail -> {
                        resetView(detail);
                    });
        }
    }

    /**
     * Expects a non-null detail, because fields are read from it without a check. This method only
     * ever makes sections visible, so it relies on the layout starting with them hidden.
     */
    private void resetView(final TradeDetail bill) {
        if (type == 1) {
            if (bill.forward == 1) {
                binding.activeDetailYesLlOrder.setVisibility(View.VISIBLE);
                // A null or empty list hides both the list and the view next to it. Otherwise a
                // new single-type adapter with MoneyDetailItemView rows and a vertical layout
                // manager is attached.
                if (bill.fundDetailVos != null && bill.fundDetailVos.size() > 0) {
                    CCBaseAdpater<TradeDetail.DetailVos> adpater = new CCSingleAdpater<>(this, MoneyDetailItemView.class);
                    adpater.addData(bill.fundDetailVos);
                    binding.activeDetailRv.setLayoutManager(new LinearLayoutManager(this));
                    binding.activeDetailRv.setAdapter(adpater);
                } else {
                    binding.activeDetailRv.setVisibility(View.GONE);
                    binding.activeDetailRvView.setVisibility(View.GONE);
                }

                binding.activeDetailYesType.setText(bill.orderTypeName);
                binding.activeDetailYesOrder.setText(bill.orderNo);
                binding.activeDetailYesTime.setText(bill.bizTime);
                binding.activeDetailYesRemark.setText(bill.tips);

            } else {
                binding.activeDetailYesLlSubmit.setVisibility(View.VISIBLE);
                binding.activeDetailYesContent.setText(bill.orderTypeName);
                binding.activeDetailYesDate.setText(bill.bizTime);
                binding.activeDetailYesRemark2.setText(bill.tips);
                // An empty or null remark makes the tips view INVISIBLE rather than GONE, so it
                // still takes up its space in the layout.
                if (!TextUtils.isEmpty(bill.remark)) {
                    binding.accountTips.setText(bill.remark);
                    binding.accountTips.setVisibility(View.VISIBLE);
                } else {
                    binding.accountTips.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            binding.activeDetailNoLl.setVisibility(View.VISIBLE);
            binding.myBillInfoContent.setText(bill.orderTypeName);
            binding.myBillDetailInfovOrdersn.setText(bill.orderNo);
            // The frozen layout shows orderTime instead of bizTime. It puts expectedWithdrawTime
            // in the remark field rather than tips.
            binding.myBillInfoDate.setText(bill.orderTime);
            binding.myBillInfoRemark.setText(bill.expectedWithdrawTime);
            if (!TextUtils.isEmpty(bill.remark)) {
                binding.accountTips.setText(bill.remark);
                binding.accountTips.setVisibility(View.VISIBLE);
            } else {
                binding.accountTips.setVisibility(View.INVISIBLE);
            }
        }

        // Integer division drops the remainder: 12345 gives 123 and -250 gives -2. A non-negative
        // price gets "¥". Negatives get "-¥" followed by the absolute value.
        int priceYuan = bill.orderTotalPrice / 100;
        String price = bill.orderTotalPrice >= 0 ? "¥" + PriceFormat.format(priceYuan) : "-¥" + PriceFormat.format(Math.abs(priceYuan));
        // Set after the branches, so the price shows whichever section was made visible.
        binding.myBillInfoPrice.setText(price);

    }


    /**
     * Order matters: the binding must exist before setContentView and the toolbar setup.
     * mViewModel must be set before loadData uses it. getExtras must be non-null, or reading the
     * trade number throws.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActiveDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if the theme provides no action bar once the toolbar is set.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleCenter(binding.toolbar);

        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);

        Bundle bundle = getIntent().getExtras();
        logNo = bundle.getString(KEY_TRADE_NO);
        type = bundle.getInt(KEY_TRADE_TYPE);
        loadData();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
