/*
 * Shows one CityBean as a list row. The initial letter header appears only when the bean's first
 * flag is set, and each row shows the city name and English name.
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
import com.drasavan.guide.data.db.entity.CityBean;
import com.drasavan.guide.databinding.ViewChooseCityBinding;

public class CityItemView extends FrameLayout implements CCViewBehavior<CityBean> {
    private ViewChooseCityBinding binding;

    public CityItemView(@NonNull Context context) {
        this(context, null);
    }

    public CityItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The binding is inflated against this view but not attached, then added with addView.
        binding = ViewChooseCityBinding.inflate(LayoutInflater.from(context), this, false);

        addView(binding.getRoot());
    }

    @Override
    public void update(CityBean _data, int position, CCExtListener ccExtListener) {
        // Both branches set the header's visibility, so a view updated first with a group-leading
        // city and then with another city does not keep a stale letter.
        if (_data.isFirst()) {
            binding.letterTv.setVisibility(VISIBLE);
            binding.letterTv.setText(_data.getInitial());
        } else {
            binding.letterTv.setVisibility(GONE);
        }
        binding.cityNameTv.setText(_data.getName());
        binding.cityNameEnTv.setText(_data.getEnName());
    }
}
