/*
 * Shows a paged list of wallet trade records for one balance type, 1 for available and 2 for
 * frozen, taken from the fragment arguments. Pages of 10 come from WalletSubmitViewModel and are
 * shown as WalletDetailItemView rows in a CCSingleAdpater. The first load waits for
 * loadDataFromVisible; a refresh reloads from offset 0, and load-more uses the current row count
 * as the offset. Each response updates the rows, the empty-state header and whether load-more is
 * enabled, and it sends the balance to a static ChangeMoneyListener. The lifecycle order matters:
 * onCreate builds the view model, onCreateView reads type and inflates the binding, and
 * onActivityCreated passes type to the rows.
 */
package com.drasavan.guide.business.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.garravex.mobile.widget.list.CCList;
import com.garravex.mobile.widget.list.adapter.CCBaseAdpater;
import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.R;
import com.drasavan.guide.business.wallet.IMyWalletDetailView;
import com.drasavan.guide.business.wallet.activity.ActiveMoneyDetailActivity;
import com.drasavan.guide.business.wallet.adapter.WalletDetailItemView;
import com.drasavan.guide.business.wallet.viewmodel.WalletSubmitViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.data.bean.MyWalletTradeDetail;
import com.drasavan.guide.databinding.FragmentMyWalletDetailBinding;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 账户详情
 */
public class MyWalletDetailFragment extends BaseFragment implements IMyWalletDetailView, CCBaseAdpater.OnItemClickListener {
    private FragmentMyWalletDetailBinding binding;
    private CCSingleAdpater<MyWalletTradeDetail> mAdpater;
    /**
     * 1 为可提现余额 2 为冻结余额
     */
    private int type = 1;

    /**
     * Each response fills only one of the two strings and leaves the other one empty.
     */
    public static interface ChangeMoneyListener{
        void money(String aviableMoney,String frozenMoney);
    }

    /**
     * Static, so every instance of this fragment, of either type, reports to the listener set
     * last.
     */
    private static ChangeMoneyListener mListener;

    public static void setChangeMoneyListener(ChangeMoneyListener listener){
        MyWalletDetailFragment.mListener = listener;
    }

    private View emptyView;
    public WalletSubmitViewModel mViewModel;

    //是否加载过数据标识
    private boolean hasLoadData = false;

    /**
     * Set to the adapter's row count before each load-more request.
     */
    public int offset = 0;
    /**
     * The type is stored under "money_list_type", which onCreateView reads back.
     */
    public static MyWalletDetailFragment newInstance(int type) {
        MyWalletDetailFragment fragment = new MyWalletDetailFragment();
        Bundle args = new Bundle();
        args.putInt("money_list_type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void detailMoney(String activeMoney, String frozenMoney) {
        // With no listener registered, the amounts are dropped.
        if (mListener != null){
            mListener.money(activeMoney,frozenMoney);
        }
    }
    @Override
    public void loadDataFromVisible() {
        // Only the first call loads offset 0, because the flag then becomes true; later reloads go
        // through onRefresh.
        if (! hasLoadData){
            loadData(0);
            hasLoadData = !hasLoadData;
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdpater = new CCSingleAdpater<>(getContext() , WalletDetailItemView.class);
        CCExtListener<MyWalletTradeDetail> ccExtListener = new CCExtListener<>();
        // Rows read this value in update to choose the available-balance layout or the frozen
        // layout.
        ccExtListener.setExtObject(type);
        mAdpater.setCcExtListener(ccExtListener);
        binding.walletDetailCclist.setAdapter(mAdpater);
        binding.walletDetailCclist.setRefreshHeader(new RefreshHeader(requireContext()));
        binding.walletDetailCclist.setRefreshFooter(new RefreshFooter(requireContext()));
        binding.walletDetailCclist.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                // For example, after two full pages the count is 20, so the next request starts at
                // offset 20.
                offset = mAdpater.getListCount();
                loadData(offset);
            }

            @Override
            public void onRefresh() {
                // A previous page may have turned load-more off, so a refresh turns it back on.
                binding.walletDetailCclist.setEnableLoadMore(true);
                loadData(0);
            }
        });
        mAdpater.setOnItemClickListener(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(WalletSubmitViewModel.class);
    }
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (null != arguments){
            // A missing key also falls back to 1.
            type = arguments.getInt("money_list_type", 1);
        }
        binding = FragmentMyWalletDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void addEmptyHeaderView() {
        // Any earlier empty header is removed first, so at most one header is attached.
        if (null != emptyView) {
            mAdpater.cleanAllHeaderView(true);
        }
        emptyView = View.inflate(getActivity(), R.layout.fragment_my_wallet_detail_empty, null);
        TextView txtView = emptyView.findViewById(R.id.empty_money_list_text);
        // A type other than 1 or 2 keeps the layout's own text.
        switch (type) {
            case 1:
                //可用余额为空
                txtView.setText(getString(R.string.empty_active_money_list));
                break;
            case 2:
                //冻结余额为空
                txtView.setText(getString(R.string.empty_frozen_money_list));
                break;
        }
        // The data is cleared so that the header is the only content.
        mAdpater.clearData();
        mAdpater.addHeaderView(emptyView);
    }

    /**
     * 加载列表数据
     * @param offset
     */
    private void loadData(final int offset) {
        // Any empty-state header is removed before each request, so new data is not shown under
        // it.
        if (null != emptyView) {
            mAdpater.cleanAllHeaderView(true);
        }
        //可提现余额
        if (1 == type) {
            mViewModel.getActiveMoneyList(10,offset,this).observe(this,activeMoneyList -> {
                binding.walletDetailCclist.finishLoadMore();
                binding.walletDetailCclist.finishRefresh();
                // Offset 0 means a first load or a refresh, so the rows are replaced; clearing
                // first makes the emptiness check below reflect only this response.
                if (offset == 0){
                    mAdpater.clearData();
                }
                // The empty header appears only when the list is empty overall; an empty later
                // page goes to the else branch.
                if (activeMoneyList.dataList.size() == 0 && 0 == mAdpater.getListCount()) { //第一页就没数据
                    addEmptyHeaderView();
                } else {
                    // parseInt and the int division drop the cents, for example "12345" gives 123.
                    // A null or non-numeric string throws NumberFormatException.
                    detailMoney("" + (Integer.parseInt(activeMoneyList.balanceAmount) / 100),"");
                    /* 加数据 */
                    if (mAdpater.getListCount() >= activeMoneyList.total) {
                        binding.walletDetailCclist.setEnableLoadMore(false);
                        return;
                    }
                    mAdpater.addData(activeMoneyList.dataList, offset != 0);
                    /* 判断数据是否加载完成 */
                    if (activeMoneyList.dataList.size() < 10) {
                        binding.walletDetailCclist.setEnableLoadMore(false);
                    }
                }
            });
        } else {
            //冻结余额
            mViewModel.getFrozenMoneyList(10,offset,this).observe(this,frozenMoneyList -> {
                binding.walletDetailCclist.finishLoadMore();
                binding.walletDetailCclist.finishRefresh();
                if (offset == 0){
                    mAdpater.clearData();
                }
                if (frozenMoneyList.dataList.size() == 0 && 0 == mAdpater.getListCount()) { //第一页就没数据
                    addEmptyHeaderView();
                } else {
                    detailMoney("",+ (Integer.parseInt(frozenMoneyList.cannotWithdrawAmount) / 100)+"");
                    /* 加数据 */
                    if (mAdpater.getListCount() >= frozenMoneyList.total) {
                        binding.walletDetailCclist.setEnableLoadMore(false);
                        return;
                    }
                    mAdpater.addData(frozenMoneyList.dataList, offset != 0);
                    /* 判断数据是否加载完成 */
                    if (frozenMoneyList.dataList.size() < 10) {
                        binding.walletDetailCclist.setEnableLoadMore(false);
                    }
                }
            });
        }

    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        MyWalletTradeDetail detail = (MyWalletTradeDetail)data;
        Intent intent = new Intent(getActivity(), ActiveMoneyDetailActivity.class);
        // Available entries pass logNo and frozen entries pass orderNo under the same key, and
        // key_trade_type tells the detail screen which one it got.
        if (1 == type) {
            intent.putExtra("key_trade_number", detail.logNo);//可提现余额
        } else {
            intent.putExtra("key_trade_number", detail.orderNo);//冻结余额
        }
        intent.putExtra("key_trade_type", type);
        startActivity(intent);
    }

}
