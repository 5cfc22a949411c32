/*
 * Holds the order_confirm_dialog_layout tree: a RelativeLayout root, five TextViews and one plain
 * View. The inflate overloads create it from the layout resource and delegate to bind. bind checks
 * six ids in order, from cancel through type name, and constructs the holder only when all are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * missing.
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

public final class OrderConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAcceptOrder;

  @NonNull
  public final TextView confirmAcceptOrder;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View confirmOrderLine;

  @NonNull
  public final TextView confirmOrderPrice;

  @NonNull
  public final TextView confirmOrderTitle;

  @NonNull
  public final TextView confirmOrdertypeName;

  private OrderConfirmDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAcceptOrder, @NonNull TextView confirmAcceptOrder,
      @NonNull View confirmOrderLine, @NonNull TextView confirmOrderPrice,
      @NonNull TextView confirmOrderTitle, @NonNull TextView confirmOrdertypeName) {
    this.rootView = rootView;
    this.cancelAcceptOrder = cancelAcceptOrder;
    this.confirmAcceptOrder = confirmAcceptOrder;
    this.confirmOrderLine = confirmOrderLine;
    this.confirmOrderPrice = confirmOrderPrice;
    this.confirmOrderTitle = confirmOrderTitle;
    this.confirmOrdertypeName = confirmOrdertypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; when attachToParent is true, the next step adds it to the
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.order_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is set before each lookup, so a break carries the failing id; with cancel
      // and confirm present but the line missing, it ends as R.id.confirm_order_line.
      id = R.id.cancel_accept_order;
      TextView cancelAcceptOrder = rootView.findViewById(id);
      if (cancelAcceptOrder == null) {
        break missingId;
      }

      id = R.id.confirm_accept_order;
      TextView confirmAcceptOrder = rootView.findViewById(id);
      if (confirmAcceptOrder == null) {
        break missingId;
      }

      id = R.id.confirm_order_line;
      View confirmOrderLine = rootView.findViewById(id);
      if (confirmOrderLine == null) {
        break missingId;
      }

      id = R.id.confirm_order_price;
      TextView confirmOrderPrice = rootView.findViewById(id);
      if (confirmOrderPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_title;
      TextView confirmOrderTitle = rootView.findViewById(id);
      if (confirmOrderTitle == null) {
        break missingId;
      }

      id = R.id.confirm_ordertype_name;
      TextView confirmOrdertypeName = rootView.findViewById(id);
      if (confirmOrdertypeName == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root element; the arguments follow the same order as the
      // lookups above.
      return new OrderConfirmDialogLayoutBinding((RelativeLayout) rootView, cancelAcceptOrder,
          confirmAcceptOrder, confirmOrderLine, confirmOrderPrice, confirmOrderTitle,
          confirmOrdertypeName);
    }
    // Only the first missing id is reported, since the labeled block exits on its first failed
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
