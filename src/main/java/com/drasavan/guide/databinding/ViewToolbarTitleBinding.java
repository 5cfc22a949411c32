/*
 * Binds view_toolbar_title, a layout whose root is itself a TextView with no child views, so the
 * binding exposes only that root. bind needs no id lookups: it checks for null and casts.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ViewToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewToolbarTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTitleBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only failure paths of
    // bind.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the TextView, so a layout whose root is any other view type throws
    // ClassCastException here.
    return new ViewToolbarTitleBinding((TextView) rootView);
  }
}
