/*
 * Shows one CityBean as a row in a multi-select list. It adds a highlight to the grouped header
 * and names used by CityItemView. A selected city shows both names in the yellow colour with the
 * check icon visible. An unselected city shows them in black with the icon gone.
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
import com.drasavan.guide.R;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.data.db.entity.CityBean;
import com.drasavan.guide.databinding.ViewSelectedChooseCityBinding;

public class MulitSelectedCityItemView extends FrameLayout implements CCViewBehavior<CityBean> {
    private final ViewSelectedChooseCityBinding binding;

    public MulitSelectedCityItemView(@NonNull Context context) {
        this(context, null);
    }

    public MulitSelectedCityItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The binding is inflated with this view as parent, left unattached, and then attached
        // through addView.
        binding = ViewSelectedChooseCityBinding.inflate(LayoutInflater.from(context), this, false);

        addView(binding.getRoot());
    }

    @Override
    public void update(CityBean _data, int position, CCExtListener ccExtListener) {
        // The header is shown only for the first city of an initial group and is explicitly hidden
        // otherwise.
        if (_data.isFirst()) {
            binding.letterTv.setVisibility(VISIBLE);
            binding.letterTv.setText(_data.getInitial());
        } else {
            binding.letterTv.setVisibility(GONE);
        }
        binding.cityNameTv.setText(_data.getName());
        binding.cityNameEnTv.setText(_data.getEnName());

        // The selected field is read directly. Both branches set both text colours and the icon
        // visibility, so every update fully overwrites the previous selected or unselected look.
        // Colours are resolved from the application context's resources, not this view's context.
        if (_data.selected) {
            binding.cityNameTv.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_hbc_yello_color));
            binding.cityNameEnTv.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_hbc_yello_color));
            binding.selectedIcon.setVisibility(VISIBLE);
        } else {
            binding.cityNameTv.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_black_color));
            binding.cityNameEnTv.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_black_color));
            binding.selectedIcon.setVisibility(GONE);
        }
    }
}
