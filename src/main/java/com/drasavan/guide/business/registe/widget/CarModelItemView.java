/*
 * List row for a car model: it reuses the brand row layout, always hides its letter header and
 * shows only the model name. Like the brand row, it inflates the layout once and adds it as its
 * single child.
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
import com.drasavan.guide.data.bean.car.CarModelBean;
import com.drasavan.guide.databinding.ChooseCarBrandLayoutBinding;

public class CarModelItemView extends FrameLayout implements CCViewBehavior<CarModelBean> {

    private ChooseCarBrandLayoutBinding binding;

    public CarModelItemView(@NonNull final Context context) {
        this(context, null);
    }

    public CarModelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ChooseCarBrandLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void update(CarModelBean _data, int position, CCExtListener ccExtListener) {
        // The shared layout includes the header, and model rows never show it, so it is hidden on
        // every update.
        binding.catalog.setVisibility(View.GONE);
        binding.title.setText(_data.carModel);
    }

}
