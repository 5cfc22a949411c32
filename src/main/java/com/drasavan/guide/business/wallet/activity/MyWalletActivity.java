/*
 * Wallet home screen, reachable through the router path "/wallet/activity". onCreate logs a page
 * view when a referrer is passed, starts loading wallet info from WalletViewModel, and wires the
 * detail and banner taps. Each loaded result goes to initData. initData stores it in mWalletHome,
 * shows three amounts and an optional banner, and builds a three-column grid of entries whose taps
 * are routed by index. onResume skips its first call and reloads on every later one. The tap
 * handlers read mWalletHome and ignore taps until a result has arrived.
 */
package com.drasavan.guide.business.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.business.wallet.adapter.MyWalletAdapter;
import com.drasavan.guide.business.wallet.viewmodel.WalletViewModel;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.bean.MyWalletHome;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityMyWalletBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/wallet/activity", name = "钱包首页")
public class MyWalletActivity extends BaseActivity {

    public static final String PAGEREFER = "pageRefer";
    private String pageRefer;

    private ActivityMyWalletBinding binding;
    private MyWalletAdapter mAdapter;
    private WalletViewModel mViewModel;
    private MyWalletHome mWalletHome;
    /**
     * True until the first onResume, which only clears it. That stops a second load right after
     * the one onCreate starts.
     */
    private Boolean isFirst = true;

    /**
     * Each amount is divided by 100, turned into a string, and passed to priceFormat. The result
     * is also kept in mWalletHome so later taps use the latest data.
     */
    private void initData(MyWalletHome walletHome) {
        mWalletHome = walletHome;
        binding.tvMyWalletCash.setText("¥ " + priceFormat("" + walletHome.useableAmount / 100));
        binding.tvMyWalletNoCash.setText("¥ " + priceFormat("" + walletHome.onTheWayAmount / 100));
        binding.tvMyWalletTotal.setText("¥ " + priceFormat("" + walletHome.totalAmount / 100));
        // isEmpty treats a null URL as empty, so a missing icon hides the banner.
        if (TextUtils.isEmpty(walletHome.iconURL)) {
            binding.ivMyWalletBanner.setVisibility(View.GONE);
        } else {
            binding.ivMyWalletBanner.setVisibility(View.VISIBLE);
            AgentImage.show(binding.ivMyWalletBanner, walletHome.iconURL);
        }
        // A new layout manager and adapter are made on every call, so each reload fully replaces
        // the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.rvMyWallet.setLayoutManager(layoutManager);
        mAdapter = new MyWalletAdapter(this, walletHome.sudokus);
        binding.rvMyWallet.setAdapter(mAdapter);
        // Indexes 0, 1 and 2 open the withdraw, accounts and withdraw-record screens. Any other
        // index opens a web page, but only when destUrl is non-empty. Indexes 3 to 5 also set a
        // tracking label, and other indexes pass an empty one.
        mAdapter.setOnItemClickListener((view, position, walletMsgModule) -> {

                if (0 == walletMsgModule.index) {
                    Intent intent = new Intent(MyWalletActivity.this, MyWalletSubmitActivity.class);
                    // The whole loaded wallet object goes to the withdraw screen under the key
                    // "home".
                    intent.putExtra("home", mWalletHome);
                    startActivity(intent);

                    StatisticUtils.onAppClick("钱包", "钱包主页", "提现");
                } else if (1 == walletMsgModule.index) {
                    startActivity(new Intent(MyWalletActivity.this, MyWalletCashActivity.class));
                    StatisticUtils.onAppClick("钱包", "钱包主页", "收款账户");
                } else if (2 == walletMsgModule.index) {
                    startActivity(new Intent(MyWalletActivity.this, MyWalletWithdrawActivity.class));
                    StatisticUtils.onAppClick("钱包", "钱包主页", "提现记录");
                } else {
                    if (TextUtils.isEmpty(walletMsgModule.destUrl)) {
                        return;
                    }
                    // Sent as "key_title_maidian" with the web page request; it stays empty for
                    // indexes above 5.
                    String maidian = "";
                    if (3 == walletMsgModule.index) {
                        maidian = "提现规则";
                        StatisticUtils.onAppClick("钱包", "钱包主页", "提现规则");
                    } else if (4 == walletMsgModule.index) {
                        maidian = "手续费说明";
                        StatisticUtils.onAppClick("钱包", "钱包主页", "手续费说明");
                    } else if (5 == walletMsgModule.index) {
                        maidian = "常见问题";
                        StatisticUtils.onAppClick("钱包", "钱包主页", "常见问题");
                    }


                    ARouter.getInstance()
                            .build("/web/activity")
                            .withString("url", walletMsgModule.destUrl)
                            .withString("key_title_maidian", maidian)
                            .navigation();
                }
        });
    }

    /**
     * Every call observes the result of a new request, and each emission runs initData again.
     */
    private void loadUserData(Boolean isLoading) {
        mViewModel.getWalletInfo(UserLocal.getUserId(),this).observe(this, walletHome -> initData(walletHome));
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the superclass has handled back.
        finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Colors the status bar with the ARGB value 0xFF2A3045 before any data loads.
        setStatusBarUpperAPI21(0xFF2A3045, false);

        Intent in = getIntent();
        // The assignment inside the test stores the referrer. The page view is logged only when
        // that referrer is non-empty.
        if (!TextUtils.isEmpty(pageRefer = in.getStringExtra(PAGEREFER))) {
            StatisticUtils.onAppPage("钱包", "钱包主页", pageRefer);
        }

        mViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // The first load starts here, which is why onResume skips its first call.
        loadUserData(isFirst);

        binding.ivMyWalletBack.setOnClickListener(v -> finish());
        binding.tvMyWalletDetail.setOnClickListener(v -> {
            // mWalletHome stays null until the first result arrives, and taps before then do
            // nothing.
            if (mWalletHome == null) {
                return;
            }
            Intent intent = new Intent(MyWalletActivity.this, MyWalletDetailActivity.class);
            // The raw amounts are passed, without the division by 100 used for display.
            intent.putExtra("key_active_money", mWalletHome.useableAmount);
            intent.putExtra("key_frozen_money", mWalletHome.onTheWayAmount);
            startActivity(intent);
        });

        binding.ivMyWalletBanner.setOnClickListener(v -> {
            if (mWalletHome == null) {
                return;
            }
            // Opens jumpURL as it stands; only a null wallet object is guarded against.
            ARouter.getInstance()
                    .build("/web/activity")
                    .withString("url", mWalletHome.jumpURL)
                    .navigation();
        });
    }

    @Override public void onResume() {
        super.onResume();

        // After the first resume, each return to this screen fetches fresh wallet data.
        if (isFirst) {
            isFirst = false;
        } else {
            loadUserData(isFirst);
        }
    }

    /**
     * Parses the string as a double and formats it with the default locale's number format. For
     * example, "1234" becomes "1,234" under a US locale. Text that is not a number makes
     * parseDouble throw NumberFormatException.
     */
    public String priceFormat(String price) {
        NumberFormat df = DecimalFormat.getInstance();
        return df.format(Double.parseDouble(price));
    }
}
