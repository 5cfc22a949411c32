/*
 * Binds the fragment_order_way_spread layout, whose root is a FrameLayout, to its single required
 * OrderSopNavView child. inflate builds the tree and calls bind. bind returns a binding holding
 * the root and that child, or throws a NullPointerException naming the id when the child is
 * absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.widget.OrderSopNavView;

import androidx.viewbinding.ViewBinding;

public final class FragmentOrderWaySpreadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OrderSopNavView orderSopTitleLayout;

  private FragmentOrderWaySpreadBinding(@NonNull FrameLayout rootView,
      @NonNull OrderSopNavView orderSopTitleLayout) {
    this.rootView = rootView;
    this.orderSopTitleLayout = orderSopTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderWaySpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderWaySpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the root keeps the parent's layout params but is not yet added. The
    // addView below attaches it only on request, and a null parent there would fail.
    View root = inflater.inflate(R.layout.fragment_order_way_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderWaySpreadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.order_sop_title_layout;
      // The view under this id must be an OrderSopNavView or a subclass of it, or the cast throws
      // ClassCastException.
      OrderSopNavView orderSopTitleLayout = (OrderSopNavView) rootView.findViewById(id);
      if (orderSopTitleLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. Binding a tree with a different root type throws
      // here even when the child exists.
      return new FragmentOrderWaySpreadBinding((FrameLayout) rootView, orderSopTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
