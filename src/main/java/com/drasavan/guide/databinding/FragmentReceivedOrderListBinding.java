/*
 * Binds the fragment_received_order_list layout, whose root is a FrameLayout, to three required
 * children: a DefaultEmptyView, a SmartRefreshLayout and a RecyclerView. inflate builds the tree
 * and defers to bind. bind looks the ids up in a fixed order and stops at the first absent one,
 * naming it in a NullPointerException. When all three are found, it returns a binding whose final
 * fields hold them.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentReceivedOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultEmptyView emptyReceiveOrder;

  @NonNull
  public final SmartRefreshLayout receiveOrderRefresh;

  @NonNull
  public final RecyclerView receivedOrderList;

  private FragmentReceivedOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultEmptyView emptyReceiveOrder,
      @NonNull SmartRefreshLayout receiveOrderRefresh, @NonNull RecyclerView receivedOrderList) {
    this.rootView = rootView;
    this.emptyReceiveOrder = emptyReceiveOrder;
    this.receiveOrderRefresh = receiveOrderRefresh;
    this.receivedOrderList = receivedOrderList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies its layout params without adding the
    // root. The addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_received_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedOrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      // The lookup order is empty view, then refresh layout, then list. With several ids missing,
      // the message names the first in this order.
      id = R.id.empty_receive_order;
      DefaultEmptyView emptyReceiveOrder = (DefaultEmptyView) rootView.findViewById(id);
      if (emptyReceiveOrder == null) {
        break missingId;
      }

      id = R.id.receive_order_refresh;
      // The view under this id must be a SmartRefreshLayout from the scwang library, or the cast
      // throws ClassCastException.
      SmartRefreshLayout receiveOrderRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (receiveOrderRefresh == null) {
        break missingId;
      }

      id = R.id.received_order_list;
      RecyclerView receivedOrderList = (RecyclerView) rootView.findViewById(id);
      if (receivedOrderList == null) {
        break missingId;
      }

      // All three children were found. The root must also be a FrameLayout, or this cast throws
      // after the lookups have passed.
      return new FragmentReceivedOrderListBinding((FrameLayout) rootView, emptyReceiveOrder,
          receiveOrderRefresh, receivedOrderList);
    }
    // id still holds the lookup that failed. For example, a layout without received_order_list,
    // but with the other two ids, reports received_order_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
