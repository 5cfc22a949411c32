/*
 * Binds order_chat_point, which exposes only its RelativeLayout root and no child views, so bind
 * has no id lookups to make.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderChatPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private OrderChatPointBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderChatPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderChatPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_chat_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderChatPointBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so an explicit check yields a
    // NullPointerException naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new OrderChatPointBinding((RelativeLayout) rootView);
  }
}
