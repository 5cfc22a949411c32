/*
 * Binds the h_layout_loading layout, whose root is a LinearLayout holding a ProgressBar and a
 * TextView, to typed fields. inflate creates the view tree and passes its root to bind, which
 * requires both children before it builds the binding.
 */
package com.garravex.devkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravex.devkit.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class HLayoutLoadingBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    private HLayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressbar, @NonNull TextView text) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // The layout is inflated unattached and is added to parent afterwards only when
        // attachToParent is true. In that case parent must not be null.
        root = XMLParseInstrumentation.inflate(inflater, R.layout.h_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HLayoutLoadingBinding bind(@NonNull View rootView) {
        // The progress bar is looked up first. If it is missing, id still holds R.id.progressbar
        // and the text lookup is skipped.
        int id = R.id.progressbar;
        ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressbar != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new HLayoutLoadingBinding((LinearLayout) rootView, progressbar, text);
            }
        }
        // Reached when either lookup returned null. The message carries the full resource name of
        // the first missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
