/*
 * Binds the activity_withdraw_protocol layout, whose root FrameLayout is itself the container
 * view. No child lookups are needed, so bind only checks for null and casts, and both fields refer
 * to the same view object.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityWithdrawProtocolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout withdrawProtocolContainer;

  private ActivityWithdrawProtocolBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout withdrawProtocolContainer) {
    this.rootView = rootView;
    this.withdrawProtocolContainer = withdrawProtocolContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_withdraw_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawProtocolBinding bind(@NonNull View rootView) {
    // No findViewById call would reach a null root here, so the check is explicit and reports a
    // null argument straight away.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout withdrawProtocolContainer = (FrameLayout) rootView;

    return new ActivityWithdrawProtocolBinding((FrameLayout) rootView,
        withdrawProtocolContainer);
  }
}
