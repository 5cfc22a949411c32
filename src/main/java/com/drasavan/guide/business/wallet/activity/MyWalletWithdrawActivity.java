/*
 * Lists the user's withdrawal records in pages of 10 inside a pull-to-refresh CCList. The initial
 * load, a refresh and a load-more all go through loadData, which asks
 * WalletSubmitViewModel.getSubmitList for 10 items from an offset. Depending on the response, it
 * then shows an empty header, stops further loading, or hands the page to the adapter. Load-more
 * uses the adapter's current row count as the next offset, while refresh restarts at 0. Tapping a
 * row opens MyWalletSubmitDetailActivity for that record's drawNo with the title hidden.
 */
package com.drasavan.guide.business.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;
import com.drasavan.guide.business.wallet.adapter.SubmitListItemView;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.base.HbcRecyclerSingleTypeAdpater;
import com.drasavan.guide.core.base.HbcRecyclerTypeBaseAdpater;
import com.drasavan.guide.data.bean.MyWalletSubmitList;
import com.drasavan.guide.databinding.ActivityMyWalletWithdrawListBinding;

import androidx.lifecycle.ViewModelProvider;

/**
 * 我的钱包提现界面
 */
public class MyWalletWithdrawActivity extends BaseActivity
        implements HbcRecyclerTypeBaseAdpater.OnItemClickListener {

    private ActivityMyWalletWithdrawListBinding binding;

    private WalletSubmitViewModel mViewModel;

    private HbcRecyclerSingleTypeAdpater<MyWalletSubmitList.MyWalletSubmitListInfo> mAdpater;

    /**
     * Set only by addEmptyHeaderView and never cleared in this class, so after the first empty
     * result every later load removes the header views first.
     */
    public View emptyLayout;

    /**
     * Offset of the last load-more; it starts at 0 for the first load in onCreate.
     */
    private int offset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyWalletWithdrawListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitleCenter(binding.toolbarMyWalletWithdraw);
        setSupportActionBar(binding.toolbarMyWalletWithdraw);
        binding.toolbarMyWalletWithdraw.setNavigationOnClickListener(view -> {
            finish();
        });

        StatisticUtils.onAppPage("提现记录", "提现记录页", "钱包首页");

        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);
        mAdpater = new HbcRecyclerSingleTypeAdpater<>(this, SubmitListItemView.class);
        binding.withdrawListCclist.setAdapter(mAdpater);
        binding.withdrawListCclist.setRefreshHeader(new RefreshHeader(this));
        binding.withdrawListCclist.setRefreshFooter(new RefreshFooter(this));
        binding.withdrawListCclist.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                // The next page starts right after the rows already held: with 20 rows loaded,
                // offset 20 asks for rows 20 to 29.
                offset = mAdpater.getListCount();
                loadData(offset);
            }

            @Override
            public void onRefresh() {
                // An earlier short or final page may have turned load-more off, so a refresh turns
                // it back on before reloading from 0.
                binding.withdrawListCclist.setEnableLoadMore(true);
                loadData(0);
            }
        });
        mAdpater.setOnItemClickListener(this);
        loadData(offset);
    }

    private void loadData(int offset) {
        if (emptyLayout != null) {
            mAdpater.cleanAllHeaderView(true);
        }
        // Each call creates its own LiveData observed against this activity. Both loading
        // indicators are stopped before branching, so the list stops spinning whichever branch
        // runs.
        mViewModel.getSubmitList(10, offset, this)
                .observe(this, info -> {
                    binding.withdrawListCclist.finishLoadMore();
                    binding.withdrawListCclist.finishRefresh();
                    // The empty header appears only when the response is empty and the adapter
                    // holds no rows. An empty load-more page with rows already present falls
                    // through to the later branches.
                    if (info.dataList.size() == 0
                            && mAdpater.getListCount() == 0) {
                        addEmptyHeaderView();
                    } else if (offset != 0 && mAdpater.getListCount() >= info.total) {
                        binding.withdrawListCclist.setEnableLoadMore(false);
                    } else {
                        // The append flag comes from the offset parameter, not from the field
                        // this.offset.
                        mAdpater.addData(info.dataList, offset != 0);
                        // A page shorter than 10 is taken as the last one: with total 23, pages of
                        // 10, 10 and 3 arrive, and the third disables load-more.
                        if (info.dataList.size() < 10) {
                            binding.withdrawListCclist.setEnableLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        Intent intent = new Intent(this, MyWalletSubmitDetailActivity.class);
        intent.putExtra(MyWalletSubmitDetailActivity.DRAWNO,
                ((MyWalletSubmitList.MyWalletSubmitListInfo) itemData).drawNo);
        // false keeps the title view hidden on the detail screen.
        intent.putExtra(MyWalletSubmitDetailActivity.TITLE, false);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void addEmptyHeaderView() {
        // Removes any earlier empty header so repeated empty results do not stack views, and
        // clearData drops the rows so only the new header remains.
        if (emptyLayout != null) {
            mAdpater.cleanAllHeaderView(true);
        }
        emptyLayout = View.inflate(
            this,
            R.layout.activity_my_wallet_withdraw_list_empty,
            null
        );
        mAdpater.clearData();
        mAdpater.addHeaderView(emptyLayout);
    }
}
