/*
 * Binds the order_detail_custom_entrace_layout layout to a single TextView under a RelativeLayout
 * root. inflate creates the view tree and hands it to bind. bind looks up the TextView by ID and
 * either returns a binding holding both references or throws if the TextView is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailCustomEntraceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderCustomEnterace;

  private OrderDetailCustomEntraceLayoutBinding(@NonNull RelativeLayout rootView,
                                                @NonNull TextView orderCustomEnterace) {
    this.rootView = rootView;
    this.orderCustomEnterace = orderCustomEnterace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailCustomEntraceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailCustomEntraceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; with a null parent, the layout
    // attributes on the XML root are not applied.
    View root = inflater.inflate(R.layout.order_detail_custom_entrace_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailCustomEntraceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_custom_enterace;
      TextView orderCustomEnterace = rootView.findViewById(id);
      if (orderCustomEnterace == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even when the
      // TextView was found.
      return new OrderDetailCustomEntraceLayoutBinding((RelativeLayout) rootView,
          orderCustomEnterace);
    }
    // With only one lookup, id here is always R.id.order_custom_enterace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
