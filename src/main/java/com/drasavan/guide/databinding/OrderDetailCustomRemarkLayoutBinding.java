/*
 * Binds the order_detail_custom_remark_layout layout, keeping its RelativeLayout root and two
 * TextViews, one from the remark label ID and one from the remark content ID. Both inflate
 * overloads end in bind, which resolves the two IDs in order. It builds the binding only when both
 * resolve; otherwise it throws NullPointerException naming the first absent ID.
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

public final class OrderDetailCustomRemarkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderListItemRemarkLabel;

  @NonNull
  public final TextView orderRemarkContent;

  private OrderDetailCustomRemarkLayoutBinding(@NonNull RelativeLayout rootView,
                                               @NonNull TextView orderListItemRemarkLabel, @NonNull TextView orderRemarkContent) {
    this.rootView = rootView;
    this.orderListItemRemarkLabel = orderListItemRemarkLabel;
    this.orderRemarkContent = orderRemarkContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailCustomRemarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is unattached
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailCustomRemarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_custom_remark_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailCustomRemarkLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_list_item_remark_label;
      TextView orderListItemRemarkLabel = rootView.findViewById(id);
      if (orderListItemRemarkLabel == null) {
        break missingId;
      }

      // This lookup runs second, so when both views are absent the error names the label ID, not
      // this one.
      id = R.id.order_remark_content;
      TextView orderRemarkContent = rootView.findViewById(id);
      if (orderRemarkContent == null) {
        break missingId;
      }

      return new OrderDetailCustomRemarkLayoutBinding((RelativeLayout) rootView,
          orderListItemRemarkLabel, orderRemarkContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
