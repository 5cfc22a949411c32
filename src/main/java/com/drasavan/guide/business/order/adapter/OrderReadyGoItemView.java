/*
 * Row view for a plain string: it inflates its layout into itself and shows the bound string in a
 * single text view.
 */
package com.drasavan.guide.business.order.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.databinding.FragmentReadyGoItemLayoutBinding;

public class OrderReadyGoItemView extends FrameLayout implements CCViewBehavior<String> {

    private FragmentReadyGoItemLayoutBinding binding;

    public OrderReadyGoItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrderReadyGoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the parent so the layout params resolve, but attached only
        // through addView.
        binding = FragmentReadyGoItemLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void update(String _data, int position, CCExtListener ccExtListener) {
        binding.readyGoItemTv.setText(_data);

    }
}
