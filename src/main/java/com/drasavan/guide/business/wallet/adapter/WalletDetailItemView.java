/*
 * A wallet list row that fills a trade-list layout from one MyWalletTradeDetail and picks its
 * layout from the Integer carried by the adapter's CCExtListener. The value 1 shows a balance
 * entry: a signed amount, an optional order number, a time label chosen by bizCategory, and
 * optional tips. Any other value shows a frozen-order entry: the order price, the service time and
 * an optional remark. Amounts are divided by 100 before PriceFormat formats them.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.core.utils.PriceFormat;
import com.drasavan.guide.data.bean.MyWalletTradeDetail;
import com.drasavan.guide.databinding.TradeListItemBinding;

/**
 * @Description: 余额的详情
 */
public class WalletDetailItemView extends FrameLayout implements CCViewBehavior<MyWalletTradeDetail> {
    /**
     * Inflated once in the constructor and reused by every update call.
     */
    private TradeListItemBinding binding;
    public WalletDetailItemView(@NonNull Context context) {
        this(context, null);
    }
    public WalletDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToParent false and then added by hand, so its root is
        // this FrameLayout's single child.
        binding = TradeListItemBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }
    @Override
    public void update(MyWalletTradeDetail mData, int position, CCExtListener<MyWalletTradeDetail> ccExtListener) {
        // The ext object is cast to Integer and unboxed, so the listener must hold an Integer; a
        // null would throw a NullPointerException here.
        if (1 == (Integer) ccExtListener.getExtObject()) {
            //余额详情（包含提现）
            binding.tradeItemName.setText(mData.bizTypeName);
            // Visibility is set in both branches so that a number hidden for one item does not
            // stay hidden when the view is updated with another item.
            if (TextUtils.isEmpty(mData.orderNo)) {
                binding.tradeItemNo.setVisibility(GONE);
            } else {
                binding.tradeItemNo.setText(mData.orderNo);
                binding.tradeItemNo.setVisibility(VISIBLE);
            }
            // Only positive amounts get a "+"; zero gets no prefix.
            String prefix = mData.changeAmount > 0 ? "+" : "";

            binding.tradeMoneyValue.setText(prefix + PriceFormat.format(mData.changeAmount/100));
            // The label comes from getTimePrefixStr; for an unknown category it is empty, so only
            // bizTime shows.
            binding.tradeTime.setText(getTimePrefixStr(mData.bizCategory) + mData.bizTime);
            // Non-empty tips take the place of the order-number line, which is hidden even when
            // orderNo was just shown.
            if (TextUtils.isEmpty(mData.tips)) {
                binding.canApplyMoneyTime.setVisibility(GONE);
            } else {
                binding.canApplyMoneyTime.setVisibility(VISIBLE);
                binding.canApplyMoneyTime.setText(mData.tips);
                binding.tradeItemNo.setVisibility(GONE);
            }
        } else {
            //冻结详情
            binding.tradeItemName.setText(mData.orderTypeName);
            binding.tradeItemNo.setText(mData.orderNo);
            binding.tradeMoneyValue.setText(PriceFormat.format(mData.orderPrice/100));
            binding.tradeTime.setText("服务时间："+mData.serviceTime);
            if (TextUtils.isEmpty(mData.remark)) {
                binding.tradeTips.setVisibility(GONE);
            } else {
                binding.tradeTips.setVisibility(VISIBLE);
                binding.tradeTips.setText(mData.remark);
            }
        }
    }

    //bizCategory：1,入账时间；2,扣款时间；3,提现时间；4,失败时间；
    private String getTimePrefixStr(int key){
        String timePrefixStr = "";
        // Keys 1 to 4 map to fixed labels; any other key, such as 0 or 5, keeps the empty string.
        switch (key){
            case 1:
                timePrefixStr = "入账时间：";
                break;
            case 2:
                timePrefixStr = "扣款时间：";
                break;
            case 3:
                timePrefixStr = "提现时间：";
                break;
            case 4:
                timePrefixStr = "失败时间：";
                break;
            default:
                break;
        }
        return timePrefixStr;
    }
}
