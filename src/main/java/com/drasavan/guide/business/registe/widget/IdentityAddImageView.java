/*
 * Frame wrapping an add-image tile whose image view is sized as a square, so three tiles fit
 * across the screen width minus a fixed margin.
 */
package com.drasavan.guide.business.registe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.databinding.ViewIdentityAddimageBinding;

public class IdentityAddImageView extends FrameLayout {

    private ViewIdentityAddimageBinding binding;

    public IdentityAddImageView(@NonNull Context context) {
        this(context, null);
    }

    public IdentityAddImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewIdentityAddimageBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        // The cell side is the screen width minus dip2px(54) divided by three; for example, a 1080
        // px width with dip2px giving 162 px yields 306 px squares.
        int cellWH = (int) ((UIUtils.getScreenWidth() - UIUtils.dip2px(54.0F)) / 3.0);
        LayoutParams params = new LayoutParams(cellWH, cellWH);
        binding.addimageIv.setLayoutParams(params);
    }
}
