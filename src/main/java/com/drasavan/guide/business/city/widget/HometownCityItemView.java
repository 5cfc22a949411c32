/*
 * Shows one City as a row holding only its city name. The position and the listener passed to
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
import com.drasavan.guide.data.bean.City;
import com.drasavan.guide.databinding.HometownCityItemBinding;

public class HometownCityItemView extends FrameLayout implements CCViewBehavior<City> {
    private HometownCityItemBinding binding;

    public HometownCityItemView(@NonNull Context context) {
        this(context, null);
    }

    public HometownCityItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The binding is inflated with this view as parent but not attached, and then attached
        // with addView so the layout sits inside the FrameLayout.
        binding = HometownCityItemBinding.inflate(LayoutInflater.from(context), this, false);

        addView(binding.getRoot());
    }

    @Override
    public void update(City _data, int position, CCExtListener ccExtListener) {
        // Only the name is bound. The position and listener arguments are ignored.
        binding.hometownCity.setText(_data.getCityName());
    }
}
