/*
 * List item view for one withdrawal record. The constructor inflates the generated binding into
 * this FrameLayout. update casts the data to MyWalletSubmitListInfo and fills in the deal time
 * when present, remark, price, step name and apply date. It also gives the inner container margins
 * on every call.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.core.base.HbcViewBehavior;
import com.drasavan.guide.data.bean.MyWalletSubmitList;
import com.drasavan.guide.databinding.MyWalletWithdrawListItemBinding;
import com.drasavan.guide.core.utils.UIUtils;

public class SubmitListItemView extends FrameLayout implements HbcViewBehavior{
    private MyWalletWithdrawListItemBinding binding;

    /**
     * Margin of 15dp converted to pixels, applied to the left, top and right sides of the inner
     * container.
     */
    public int baseHeight = UIUtils.dip2px(15) ;


    public SubmitListItemView(@NonNull Context context) {
        this(context, null);
    }

    public SubmitListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = MyWalletWithdrawListItemBinding.inflate(LayoutInflater.from(context),this,false);
        this.addView(binding.getRoot());
    }

    @Override
    public void update(Object data) {
        // The data passed in must be a MyWalletSubmitListInfo; any other type throws
        // ClassCastException here.
        MyWalletSubmitList.MyWalletSubmitListInfo item=(MyWalletSubmitList.MyWalletSubmitListInfo)data;
        // A new params object is built on each update, so the margins do not depend on the
        // previous state of a reused view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(baseHeight,baseHeight,baseHeight,0);
        if(TextUtils.isEmpty(item.dealTime)){
            binding.tvMywalletWithdrawListRuntime.setVisibility(View.GONE);
        }else{
            binding.tvMywalletWithdrawListRuntime.setVisibility(View.VISIBLE);
            binding.tvMywalletWithdrawListRuntime.setText(item.dealTime);
        }
        binding.tvMywalletWithdrawListDetail.setText(item.remark);
        // Division binds before string concatenation, so the quotient follows the symbol: an
        // integer price of 12345 shows "¥123".
        binding.tvMywalletWithdrawListMoney.setText("¥"+item.price/100);
        binding.tvMywalletWithdrawListState.setText(item.stepName);
        binding.tvMywalletWithdrawListTime.setText("申请日期: "+item.applyTime);
        binding.llMywalletWithdrawList.setLayoutParams(params);

    }
}
