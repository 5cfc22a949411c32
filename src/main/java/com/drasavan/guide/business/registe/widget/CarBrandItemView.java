/*
 * List row for a car brand: shows the brand's cnName, shows the initial as a header only when the
 * bean is flagged isFirst, and shades the row when the brand is selected. The layout is inflated
 * once and rebound on each update.
 */
package com.drasavan.guide.business.registe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.data.bean.car.CarBrandBean;
import com.drasavan.guide.databinding.ChooseCarBrandLayoutBinding;

public class CarBrandItemView extends FrameLayout implements CCViewBehavior<CarBrandBean> {

    private ChooseCarBrandLayoutBinding binding;

    public CarBrandItemView(@NonNull final Context context) {
        this(context, null);
    }

    public CarBrandItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added explicitly as this frame's only child.
        binding = ChooseCarBrandLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void update(CarBrandBean _data, int position, CCExtListener ccExtListener) {
        // Both branches set visibility, so a view bound again never keeps a previous header.
        if (_data.isFirst) {
            binding.catalog.setVisibility(View.VISIBLE);
            binding.catalog.setText(_data.initial);
        } else {
            binding.catalog.setVisibility(View.GONE);
        }
        binding.title.setText(_data.cnName);
        // A colour of 0 makes the background transparent for unselected rows.
        setBackgroundColor(_data.isSelected ? 0xFFEDEDED : 0);
    }
}
