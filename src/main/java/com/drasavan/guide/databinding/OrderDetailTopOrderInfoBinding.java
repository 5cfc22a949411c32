/*
 * Binds the order_detail_top_order_info layout, a RelativeLayout root with four TextViews found by
 * the order time info, order type name, service detail info and tag IDs. inflate creates the tree
 * and forwards its root to bind, which resolves the four IDs in that order. bind builds the
 * binding only when every lookup succeeds. At the first failure it stops and throws
 * NullPointerException naming that ID, so later IDs are not checked.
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

public final class OrderDetailTopOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderDetailOrderTimeInfo;

  @NonNull
  public final TextView orderDetailOrderTypeName;

  @NonNull
  public final TextView orderDetailServiceDetailInfo;

  @NonNull
  public final TextView orderDetailTag;

  private OrderDetailTopOrderInfoBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView orderDetailOrderTimeInfo,
                                         @NonNull TextView orderDetailOrderTypeName,
                                         @NonNull TextView orderDetailServiceDetailInfo,
                                         @NonNull TextView orderDetailTag) {
    this.rootView = rootView;
    this.orderDetailOrderTimeInfo = orderDetailOrderTimeInfo;
    this.orderDetailOrderTypeName = orderDetailOrderTypeName;
    this.orderDetailServiceDetailInfo = orderDetailServiceDetailInfo;
    this.orderDetailTag = orderDetailTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailTopOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller adds it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailTopOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent. attachToParent
    // true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.order_detail_top_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailTopOrderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_detail_order_time_info;
      TextView orderDetailOrderTimeInfo = rootView.findViewById(id);
      if (orderDetailOrderTimeInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_order_type_name;
      TextView orderDetailOrderTypeName = rootView.findViewById(id);
      if (orderDetailOrderTypeName == null) {
        break missingId;
      }

      id = R.id.order_detail_service_detail_info;
      TextView orderDetailServiceDetailInfo = rootView.findViewById(id);
      if (orderDetailServiceDetailInfo == null) {
        break missingId;
      }

      // This is the last of four lookups; reaching it means the other three children exist.
      id = R.id.order_detail_tag;
      TextView orderDetailTag = rootView.findViewById(id);
      if (orderDetailTag == null) {
        break missingId;
      }

      // The four views go to the constructor in the same order as its parameters, and the root
      // cast needs a RelativeLayout.
      return new OrderDetailTopOrderInfoBinding((RelativeLayout) rootView, orderDetailOrderTimeInfo,
          orderDetailOrderTypeName, orderDetailServiceDetailInfo, orderDetailTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
