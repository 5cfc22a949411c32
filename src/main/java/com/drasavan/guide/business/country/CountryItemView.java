/*
 * Draws one country row: the name, the code with a leading "+", a letter header on the first row
 * of each group, and a grey background when selected. The adapter calls update for each row it
 * binds.
 */
package com.drasavan.guide.business.country;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.databinding.ChooseCountryItemLayoutBinding;

public class CountryItemView extends FrameLayout implements CCViewBehavior<AreaCodeBean> {

    public ChooseCountryItemLayoutBinding binding;

    public CountryItemView(@NonNull Context context) {
        this(context, null);
    }

    public CountryItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching, then added as this FrameLayout's single child.
        binding = ChooseCountryItemLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void update(AreaCodeBean _data, int position, CCExtListener listener) {
        // Both branches set the header visibility, so a reused view never keeps an earlier row's
        // header.
        if (_data.isFirst()) {
            binding.catalog.setVisibility(VISIBLE);
            binding.catalog.setText(_data.getSortLetters());
        } else {
            binding.catalog.setVisibility(GONE);
        }

        binding.title.setText(_data.getName());
        // For example, code 44 shows as "+44".
        binding.code.setText("+" + _data.getCode());
        
        // Opaque light grey when selected, fully transparent otherwise.
        setBackgroundColor(_data.isSelected() ? 0xffededed : 0x00000000);
    }
}
