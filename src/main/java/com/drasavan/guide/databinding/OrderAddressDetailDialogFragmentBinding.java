/*
 * Exposes the order_address_detail_dialog_fragment tree as one holder: a RelativeLayout root, a
 * plain View, a RecyclerView and three TextViews. The inflate overloads build the tree and
 * delegate to bind, which resolves five ids one after another. Only when all five are present is
 * the private constructor called; otherwise the first missing id is turned into its resource name
 * and thrown in a NullPointerException.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderAddressDetailDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View orderAddressDetailLine;

  @NonNull
  public final RecyclerView orderAddressDetailList;

  @NonNull
  public final TextView orderAddressDetailSureBtn;

  @NonNull
  public final TextView orderAddressDetailTitle;

  @NonNull
  public final TextView orderListServiceCity;

  private OrderAddressDetailDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View orderAddressDetailLine, @NonNull RecyclerView orderAddressDetailList,
      @NonNull TextView orderAddressDetailSureBtn, @NonNull TextView orderAddressDetailTitle,
      @NonNull TextView orderListServiceCity) {
    this.rootView = rootView;
    this.orderAddressDetailLine = orderAddressDetailLine;
    this.orderAddressDetailList = orderAddressDetailList;
    this.orderAddressDetailSureBtn = orderAddressDetailSureBtn;
    this.orderAddressDetailTitle = orderAddressDetailTitle;
    this.orderListServiceCity = orderListServiceCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAddressDetailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAddressDetailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens in the next step, and
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.order_address_detail_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAddressDetailDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order from line to city; since id is updated before each one, a
      // missing list view, for example, leaves id set to R.id.order_address_detail_list when the
      // block exits.
      id = R.id.order_address_detail_line;
      View orderAddressDetailLine = rootView.findViewById(id);
      if (orderAddressDetailLine == null) {
        break missingId;
      }

      id = R.id.order_address_detail_list;
      RecyclerView orderAddressDetailList = rootView.findViewById(id);
      if (orderAddressDetailList == null) {
        break missingId;
      }

      id = R.id.order_address_detail_sure_btn;
      TextView orderAddressDetailSureBtn = rootView.findViewById(id);
      if (orderAddressDetailSureBtn == null) {
        break missingId;
      }

      id = R.id.order_address_detail_title;
      TextView orderAddressDetailTitle = rootView.findViewById(id);
      if (orderAddressDetailTitle == null) {
        break missingId;
      }

      id = R.id.order_list_service_city;
      TextView orderListServiceCity = rootView.findViewById(id);
      if (orderListServiceCity == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root element; any other type fails with
      // ClassCastException rather than the missing-view error.
      return new OrderAddressDetailDialogFragmentBinding((RelativeLayout) rootView,
          orderAddressDetailLine, orderAddressDetailList, orderAddressDetailSureBtn,
          orderAddressDetailTitle, orderListServiceCity);
    }
    // Only the first absent id is reported, even if several views are missing, because the block
    // exits at its first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
