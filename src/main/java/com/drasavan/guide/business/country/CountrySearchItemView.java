/*
 * Search-result row that reuses the country row's layout and binding but never shows the letter
 * header.
 */
package com.drasavan.guide.business.country;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.drasavan.guide.data.db.entity.AreaCodeBean;

public class CountrySearchItemView extends CountryItemView {
    public CountrySearchItemView(@NonNull Context context) {
        this(context, null);
    }

    public CountrySearchItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void update(AreaCodeBean _data, int position, CCExtListener listener) {
        super.update(_data, position, listener);
        // Runs after super.update so it overrides the header that a group-start flag would show.
        binding.catalog.setVisibility(GONE);
    }
}
