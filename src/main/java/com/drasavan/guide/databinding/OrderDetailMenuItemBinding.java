/*
 * Binds the order_detail_menu_item layout: a RelativeLayout root with a TextView, an ImageView and
 * a second TextView, found by the item, item icon and item tip IDs. Both inflate overloads create
 * the tree and pass its root to bind, which either fills all three fields or throws. Once
 * constructed, the references are final and non-null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderDetailMenuItem;

  @NonNull
  public final ImageView orderDetailMenuItemIcon;

  @NonNull
  public final TextView orderDetailMenuItemTip;

  private OrderDetailMenuItemBinding(@NonNull RelativeLayout rootView,
                                     @NonNull TextView orderDetailMenuItem,
                                     @NonNull ImageView orderDetailMenuItemIcon,
                                     @NonNull TextView orderDetailMenuItemTip) {
    this.rootView = rootView;
    this.orderDetailMenuItem = orderDetailMenuItem;
    this.orderDetailMenuItemIcon = orderDetailMenuItemIcon;
    this.orderDetailMenuItemTip = orderDetailMenuItemTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the item root gets layout params from it but is not added to it.
    // attachToParent decides that separately, and bind always sees the item's own root.
    View root = inflater.inflate(R.layout.order_detail_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_detail_menu_item;
      // This lookup runs first, so if several children are missing the error reports this ID.
      TextView orderDetailMenuItem = rootView.findViewById(id);
      if (orderDetailMenuItem == null) {
        break missingId;
      }

      id = R.id.order_detail_menu_item_icon;
      ImageView orderDetailMenuItemIcon = rootView.findViewById(id);
      if (orderDetailMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.order_detail_menu_item_tip;
      TextView orderDetailMenuItemTip = rootView.findViewById(id);
      if (orderDetailMenuItemTip == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; all three children were found before reaching
      // this point.
      return new OrderDetailMenuItemBinding((RelativeLayout) rootView, orderDetailMenuItem,
          orderDetailMenuItemIcon, orderDetailMenuItemTip);
    }
    // Only a break out of missingId reaches this point; a completed block returns before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
