/*
 * Row view for a Journey in a location list. It inflates its layout into itself, shows the journey
 * address, and styles the row as selected when its bound position equals the index passed in
 * through updatePos. ChooseLocationAdapter pushes that index before it delegates to its base
 * binding, so the index has to be set before update runs for the style to match.
 */
package com.drasavan.guide.business.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.R;
import com.drasavan.guide.business.order.CCViewSelectPostion;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.databinding.FragmentChooseLocationItemLayoutBinding;

import androidx.core.content.res.ResourcesCompat;

public class ChooseLocationItemView extends FrameLayout implements CCViewBehavior<Journey>, CCViewSelectPostion {

    private FragmentChooseLocationItemLayoutBinding binding;

    public ChooseLocationItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Selected index, 0 until updatePos is called, so row 0 shows as selected by default.
     */
    private int pos = 0;

    @Override
    public void updatePos(int pos){
        this.pos = pos;
    }
    public ChooseLocationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the parent so the layout params resolve, but not attached;
        // addView then attaches it exactly once.
        binding = FragmentChooseLocationItemLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }


    @Override
    public void update(Journey _data, int position, CCExtListener listener) {
        binding.chooseLocationItemTv.setText(_data.address);
        // Both branches set background, colour, size and typeface, so a recycled view never keeps
        // the previous row's highlight.
        if (pos == position){
            binding.chooseLocationItemRoot.setBackgroundColor(Color.parseColor("#FFFAE6"));
            binding.chooseLocationItemTv.setTextColor(Color.parseColor("#121212"));
            // The one-argument setTextSize takes scaled pixels (sp), so selected text is 20sp
            // against 16sp otherwise.
            binding.chooseLocationItemTv.setTextSize(20);
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.puhui);
            binding.chooseLocationItemTv.setTypeface(typeface);
        }else {
            binding.chooseLocationItemRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.chooseLocationItemTv.setTextColor(Color.parseColor("#333333"));
            binding.chooseLocationItemTv.setTextSize(16);
            binding.chooseLocationItemTv.setTypeface(Typeface.DEFAULT);
        }
    }
}
