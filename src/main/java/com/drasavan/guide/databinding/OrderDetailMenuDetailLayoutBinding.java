/*
 * Binds the order_detail_menu_detail_layout layout, whose root is an OrderDetailMenuView, to the
 * GridView inside it. inflate produces the tree, and bind locates the GridView by ID. bind returns
 * a binding typed with OrderDetailMenuView as its root, or throws when the GridView is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.widget.OrderDetailMenuView;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailMenuDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final OrderDetailMenuView rootView;

  @NonNull
  public final GridView orderDetailMenuGridview;

  private OrderDetailMenuDetailLayoutBinding(@NonNull OrderDetailMenuView rootView,
                                             @NonNull GridView orderDetailMenuGridview) {
    this.rootView = rootView;
    this.orderDetailMenuGridview = orderDetailMenuGridview;
  }

  @Override
  @NonNull
  public OrderDetailMenuView getRoot() {
    // Returns the OrderDetailMenuView type, which is narrower than the View declared by
    // ViewBinding, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static OrderDetailMenuDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailMenuDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_menu_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailMenuDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_detail_menu_gridview;
      GridView orderDetailMenuGridview = rootView.findViewById(id);
      if (orderDetailMenuGridview == null) {
        break missingId;
      }

      // The top view of the layout must be an OrderDetailMenuView for this cast to succeed.
      return new OrderDetailMenuDetailLayoutBinding((OrderDetailMenuView) rootView,
          orderDetailMenuGridview);
    }
    // Only the GridView lookup can fail, so the message always names order_detail_menu_gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
