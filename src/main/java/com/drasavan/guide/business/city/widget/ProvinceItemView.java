/*
 * Shows one Province as a row holding only its province name. The position and listener passed to
 * update are not used.
 */
package com.drasavan.guide.business.city.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.data.bean.Province;
import com.drasavan.guide.databinding.ProviceItemLayoutBinding;

public class ProvinceItemView extends FrameLayout implements CCViewBehavior<Province> {

    private ProviceItemLayoutBinding binding;

    public ProvinceItemView(@NonNull Context context) {
        this(context, null);
    }

    public ProvinceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The binding is inflated with this view as parent but not attached, then attached through
        // addView.
        binding = ProviceItemLayoutBinding.inflate(LayoutInflater.from(context), this, false);

        addView(binding.getRoot());
    }

    @Override
    public void update(Province _data, int position, CCExtListener ccExtListener) {
        // Only the province name is bound. The selected flag that ChooseHometownViewModel sets is
        // not reflected here.
        binding.province.setText(_data.getProvinceName());
    }
}
