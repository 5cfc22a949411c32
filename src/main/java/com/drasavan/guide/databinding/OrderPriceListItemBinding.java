/*
 * Binds order_price_list_item, a RelativeLayout root with a label TextView and a value TextView,
 * either by inflating the layout or from an existing root passed to bind. Both inflate overloads
 * finish in bind, which looks the two views up by id and throws a NullPointerException naming the
 * first one that is absent.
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

public final class OrderPriceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderPriceItemLabel;

  @NonNull
  public final TextView orderPriceItemValue;

  private OrderPriceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderPriceItemLabel, @NonNull TextView orderPriceItemValue) {
    this.rootView = rootView;
    this.orderPriceItemLabel = orderPriceItemLabel;
    this.orderPriceItemValue = orderPriceItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPriceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPriceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent;
    // parent only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.order_price_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPriceListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The label is checked first, so when both views are missing the error names
      // order_price_item_label.
      id = R.id.order_price_item_label;
      TextView orderPriceItemLabel = rootView.findViewById(id);
      if (orderPriceItemLabel == null) {
        break missingId;
      }

      id = R.id.order_price_item_value;
      TextView orderPriceItemValue = rootView.findViewById(id);
      if (orderPriceItemValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new OrderPriceListItemBinding((RelativeLayout) rootView, orderPriceItemLabel,
          orderPriceItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
