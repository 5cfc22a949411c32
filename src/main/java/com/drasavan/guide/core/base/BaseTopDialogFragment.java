/*
 * Base for dialog fragments shown at the top of the screen at full width. onCreate picks a
 * no-title style. onCreateView then reshapes the dialog's window and returns the subclass's
 * content from getRootView.
 */
package com.drasavan.guide.core.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drasavan.guide.R;

/**
 * 基础的dialog，展示在顶部，宽度铺满，高度随内容
 */
public abstract class BaseTopDialogFragment extends AppCompatDialogFragment {

    /**
     * 弹窗的内容
     */
    public abstract View getRootView();

    public void show(FragmentManager manager) {
        // No tag is passed, so the fragment cannot later be found by tag.
        super.show(manager, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the DialogFragment creates its dialog.
        setStyle(STYLE_NO_TITLE, R.style.NoBgDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The DialogFragment creates the dialog before onCreateView runs, so its window can be
        // changed here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A transparent background and zero decor padding let the content reach the screen edges
        // instead of sitting inside the default window frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return getRootView();
    }
}
