/*
 * Wraps the toast_view layout, whose root is itself a single TextView, so the binding has no child
 * lookups and getRoot returns that TextView.
 */
package com.garravex.devkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garravex.devkit.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ToastViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ToastViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Attaching is left to the addView call below, which needs a non-null parent when
        // attachToParent is true.
        root = XMLParseInstrumentation.inflate(inflater, R.layout.toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastViewBinding bind(@NonNull View rootView) {
        // With no children to find, bind only checks the root for null. A root that is not a
        // TextView fails the cast with ClassCastException.
        if (rootView != null) {
            return new ToastViewBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
