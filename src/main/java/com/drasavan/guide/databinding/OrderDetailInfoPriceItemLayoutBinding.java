/*
 * Binds the order_detail_info_price_item_layout layout, whose root is a FrameLayout, to two
 * TextViews, one from the income ID and one from the income label ID. inflate builds the tree, and
 * bind checks both IDs in order. Callers get either a binding whose fields are all non-null or a
 * NullPointerException naming the first missing ID.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailInfoPriceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.order_price_service_item_income anywhere under the root; non-null in any
   * constructed binding.
   */
  @NonNull
  public final TextView orderPriceServiceItemIncome;

  @NonNull
  public final TextView orderPriceServiceItemIncomeLabel;

  private OrderDetailInfoPriceItemLayoutBinding(@NonNull FrameLayout rootView,
                                                @NonNull TextView orderPriceServiceItemIncome,
                                                @NonNull TextView orderPriceServiceItemIncomeLabel) {
    this.rootView = rootView;
    this.orderPriceServiceItemIncome = orderPriceServiceItemIncome;
    this.orderPriceServiceItemIncomeLabel = orderPriceServiceItemIncomeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailInfoPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailInfoPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends its layout params to the inflated root without adopting it, so
    // attachment is left to the check below.
    View root = inflater.inflate(R.layout.order_detail_info_price_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailInfoPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_price_service_item_income;
      TextView orderPriceServiceItemIncome = rootView.findViewById(id);
      if (orderPriceServiceItemIncome == null) {
        break missingId;
      }

      id = R.id.order_price_service_item_income_label;
      TextView orderPriceServiceItemIncomeLabel = rootView.findViewById(id);
      if (orderPriceServiceItemIncomeLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top view must be a FrameLayout or a
      // subclass of it; otherwise ClassCastException is thrown.
      return new OrderDetailInfoPriceItemLayoutBinding((FrameLayout) rootView,
          orderPriceServiceItemIncome, orderPriceServiceItemIncomeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
