/*
 * Holds typed references to the order list layout under a RelativeLayout root: a FrameLayout, a
 * TextView, a SmartRefreshLayout, a RecyclerView and a Toolbar. bind checks the five children in
 * order and returns a binding only if all exist; both inflate overloads go through it. The fields
 * are final view references, so showing, hiding or filling them is left to the caller.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both orderListEmpty and orderListEmptyText are required: the layout must contain them or bind
   * throws, even if a screen never shows them.
   */
  @NonNull
  public final FrameLayout orderListEmpty;

  @NonNull
  public final TextView orderListEmptyText;

  @NonNull
  public final SmartRefreshLayout orderListRefreshLayout;

  @NonNull
  public final RecyclerView orderListRv;

  @NonNull
  public final Toolbar orderListTitle;

  private ActivityOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout orderListEmpty, @NonNull TextView orderListEmptyText,
      @NonNull SmartRefreshLayout orderListRefreshLayout, @NonNull RecyclerView orderListRv,
      @NonNull Toolbar orderListTitle) {
    this.rootView = rootView;
    this.orderListEmpty = orderListEmpty;
    this.orderListEmptyText = orderListEmptyText;
    this.orderListRefreshLayout = orderListRefreshLayout;
    this.orderListRv = orderListRv;
    this.orderListTitle = orderListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the layout root, not the parent, comes back for bind; the
    // separate addView honours attachToParent.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the error thrown below.
    missingId: {
      // Checked first, so a layout missing several views reports order_list_empty before any later
      // one.
      id = R.id.order_list_empty;
      FrameLayout orderListEmpty = rootView.findViewById(id);
      if (orderListEmpty == null) {
        break missingId;
      }

      id = R.id.order_list_empty_text;
      TextView orderListEmptyText = rootView.findViewById(id);
      if (orderListEmptyText == null) {
        break missingId;
      }

      id = R.id.order_list_refresh_layout;
      // findViewById is generic, so assigning to SmartRefreshLayout casts the result; a view of
      // another class under this ID throws ClassCastException here instead of reaching the
      // missing-view error.
      SmartRefreshLayout orderListRefreshLayout = rootView.findViewById(id);
      if (orderListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.order_list_rv;
      RecyclerView orderListRv = rootView.findViewById(id);
      if (orderListRv == null) {
        break missingId;
      }

      id = R.id.order_list_title;
      Toolbar orderListTitle = rootView.findViewById(id);
      if (orderListTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the RelativeLayout cast fails with ClassCastException if the
      // layout root has another type.
      return new ActivityOrderListBinding((RelativeLayout) rootView, orderListEmpty,
          orderListEmptyText, orderListRefreshLayout, orderListRv, orderListTitle);
    }
    // With order_list_rv absent, for example, the message ends in "id/order_list_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
