/*
 * Gives typed access to the five child views of the custom_order_content layout under a
 * RelativeLayout root. An instance comes either from inflate, which creates the layout and
 * forwards its root to bind, or from bind on an existing tree. bind looks up each id in turn and
 * builds the object only when all five are present; otherwise it throws with the resource name of
 * the first missing id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class CustomOrderContentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customOrderContent;

  @NonNull
  public final View orderAddressDetailLine;

  @NonNull
  public final TextView orderAddressDetailSureBtn;

  @NonNull
  public final TextView orderAddressDetailTitle;

  @NonNull
  public final TextView orderListServiceCity;

  private CustomOrderContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customOrderContent, @NonNull View orderAddressDetailLine,
      @NonNull TextView orderAddressDetailSureBtn, @NonNull TextView orderAddressDetailTitle,
      @NonNull TextView orderListServiceCity) {
    this.rootView = rootView;
    this.customOrderContent = customOrderContent;
    this.orderAddressDetailLine = orderAddressDetailLine;
    this.orderAddressDetailSureBtn = orderAddressDetailSureBtn;
    this.orderAddressDetailTitle = orderAddressDetailTitle;
    this.orderListServiceCity = orderListServiceCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the XML have no container to apply to, and
   * the view is not attached.
   */
  @NonNull
  public static CustomOrderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOrderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflating with attachToRoot false. That flag keeps the return value as the layout root,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.custom_order_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOrderContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.custom_order_content;
      TextView customOrderContent = rootView.findViewById(id);
      if (customOrderContent == null) {
        break missingId;
      }

      id = R.id.order_address_detail_line;
      View orderAddressDetailLine = rootView.findViewById(id);
      if (orderAddressDetailLine == null) {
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

      // This id has the same name as one looked up in CommonOrderListItemBinding; findViewById
      // here searches only rootView's own tree, so the two lookups do not mix.
      id = R.id.order_list_service_city;
      TextView orderListServiceCity = rootView.findViewById(id);
      if (orderListServiceCity == null) {
        break missingId;
      }

      return new CustomOrderContentBinding((RelativeLayout) rootView, customOrderContent,
          orderAddressDetailLine, orderAddressDetailSureBtn, orderAddressDetailTitle,
          orderListServiceCity);
    }
    // Example: if order_address_detail_sure_btn is absent, the first two lookups succeed, the
    // break leaves id at R.id.order_address_detail_sure_btn, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
