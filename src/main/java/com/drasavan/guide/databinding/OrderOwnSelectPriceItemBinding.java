/*
 * Binds the order_own_select_price_item layout, a LinearLayout root holding two TextViews,
 * orderSelectPriceIcon and orderSelectPriceValue. inflate creates the tree, optionally adds it to
 * a parent by hand, and passes the root to bind. bind returns a binding only when both views are
 * found, and otherwise throws with the missing id's name.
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

public final class OrderOwnSelectPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under order_select_price_icon must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView orderSelectPriceIcon;

  @NonNull
  public final TextView orderSelectPriceValue;

  private OrderOwnSelectPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderSelectPriceIcon, @NonNull TextView orderSelectPriceValue) {
    this.rootView = rootView;
    this.orderSelectPriceIcon = orderSelectPriceIcon;
    this.orderSelectPriceValue = orderSelectPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOwnSelectPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderOwnSelectPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this item's root; passing the parent lets its
    // layout parameters be generated.
    View root = inflater.inflate(R.layout.order_own_select_price_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderOwnSelectPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.order_select_price_icon;
      TextView orderSelectPriceIcon = rootView.findViewById(id);
      if (orderSelectPriceIcon == null) {
        break missingId;
      }

      id = R.id.order_select_price_value;
      TextView orderSelectPriceValue = rootView.findViewById(id);
      if (orderSelectPriceValue == null) {
        break missingId;
      }

      return new OrderOwnSelectPriceItemBinding((LinearLayout) rootView, orderSelectPriceIcon,
          orderSelectPriceValue);
    }
    // For example, with order_select_price_value absent, id holds that id here and the message
    // ends in id/order_select_price_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
