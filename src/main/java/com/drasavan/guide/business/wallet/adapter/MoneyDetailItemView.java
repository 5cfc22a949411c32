/*
 * Renders one row of a money detail list inside this FrameLayout. The constructor inflates the
 * generated binding and attaches its root. The list framework then calls update with a
 * TradeDetail.DetailVos item, which writes the fund type as the title and the amount as a yuan
 * string with the fractional part dropped.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.core.utils.PriceFormat;
import com.drasavan.guide.data.bean.TradeDetail;
import com.drasavan.guide.databinding.MoneyDetailListItemBinding;

public class MoneyDetailItemView extends FrameLayout implements CCViewBehavior<TradeDetail.DetailVos> {
    private MoneyDetailListItemBinding binding;

    public MoneyDetailItemView(@NonNull Context context) {
        this(context, null);
    }

    public MoneyDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot false and then calling addView makes the layout root the
        // single child of this FrameLayout, sized by its own layout params.
        binding = MoneyDetailListItemBinding.inflate(LayoutInflater.from(context), this, false);
        this.addView(binding.getRoot());
    }

    @Override
    public void update(TradeDetail.DetailVos data, int position, CCExtListener ccExtListener) {
        binding.moneyDetailItemTitle.setText(data.fundType);
        // Integer division truncates toward zero, so an amount of 12345 gives 123 and -12399 gives
        // -123; the sign test below uses the raw amount, not this quotient.
        int num = data.amount / 100;
        int absNum = Math.abs(num);
        // Non-negative amounts show as "¥123". Negative amounts take the sign outside the symbol, so -123
        // shows as "-¥123".
        String mo = data.amount >= 0 ? "¥" + PriceFormat.format(num) : "-¥" + PriceFormat.format(absNum);
        binding.moneyDetailItemMoney.setText(mo);
    }
}
