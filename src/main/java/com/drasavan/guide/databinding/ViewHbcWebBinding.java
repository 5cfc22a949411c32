/*
 * Wraps the view_hbc_web layout, whose root is itself the only bound view. bind casts the root to
 * FrameLayout and stores that same object as both rootView and hbcWebviewContainerLayout. No child
 * lookup happens, so no missing-ID error can arise.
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
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ViewHbcWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hbcWebviewContainerLayout;

  private ViewHbcWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hbcWebviewContainerLayout) {
    this.rootView = rootView;
    this.hbcWebviewContainerLayout = hbcWebviewContainerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHbcWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHbcWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (!(inflater instanceof LayoutInflater)) {
      View root = inflater.inflate(R.layout.view_hbc_web, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    LayoutInflater layoutInflater = (LayoutInflater) inflater;
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.view_hbc_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHbcWebBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds silently. Without this check, a null root would be
    // stored in both @NonNull fields instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so children added to hbcWebviewContainerLayout sit
    // directly under getRoot(). A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout hbcWebviewContainerLayout = (FrameLayout) rootView;

    return new ViewHbcWebBinding((FrameLayout) rootView, hbcWebviewContainerLayout);
  }
}
