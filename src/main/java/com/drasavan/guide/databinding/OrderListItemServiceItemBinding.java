/*
 * Wraps the order_list_item_service_item layout, whose LinearLayout root holds one required
 * TextView, orderListServiceItemText. Inflating hands the root to bind, which looks up that view
 * and builds the binding, or throws an exception naming its id when it is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderListItemServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderListServiceItemText;

  private OrderListItemServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderListServiceItemText) {
    this.rootView = rootView;
    this.orderListServiceItemText = orderListServiceItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the item's root, not the parent; attaching, which
    // needs a non-null parent, happens in the next step.
    View root = inflater.inflate(R.layout.order_list_item_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemServiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.order_list_service_item_text;
      TextView orderListServiceItemText = rootView.findViewById(id);
      if (orderListServiceItemText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; the TextView is searched for among
      // the root and its descendants.
      return new OrderListItemServiceItemBinding((LinearLayout) rootView, orderListServiceItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
