/*
 * Binds order_sop_nav_layout, a RelativeLayout root with nine required children: four TextViews,
 * two ImageViews, a RelativeLayout, a FrameLayout and a CustomRecycylerView. inflate builds the
 * hierarchy and passes its root to bind, and bind can also be called on a root inflated elsewhere.
 * Lookups run in field order, and the first absent id raises a NullPointerException carrying its
 * resource name, so a binding either holds all nine views or is never created.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.CustomRecycylerView;

import androidx.viewbinding.ViewBinding;

public final class OrderSopNavLayoutBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderWaySpreadDaohang;

  /**
   * Held as the project's CustomRecycylerView class; the assignment in bind casts the view with
   * this id to it, so another element class there throws ClassCastException.
   */
  @NonNull
  public final CustomRecycylerView orderWaySpreadLayout;

  @NonNull
  public final ImageView orderWaySpreadTopCustomer;

  @NonNull
  public final ImageView orderWaySpreadTopIv;

  @NonNull
  public final TextView orderWaySpreadTopOrderstate;

  @NonNull
  public final TextView orderWaySpreadTopOrdertype;

  @NonNull
  public final RelativeLayout orderWaySpreadTopRl;

  @NonNull
  public final TextView orderWaySpreadTopTime;

  @NonNull
  public final FrameLayout orderWaySpreadView;

  /**
   * Private so the only way to get an instance is through bind, which supplies views it has
   * already found.
   */
  private OrderSopNavLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderWaySpreadDaohang,
      @NonNull CustomRecycylerView orderWaySpreadLayout,
      @NonNull ImageView orderWaySpreadTopCustomer,
      @NonNull ImageView orderWaySpreadTopIv,
      @NonNull TextView orderWaySpreadTopOrderstate,
      @NonNull TextView orderWaySpreadTopOrdertype,
      @NonNull RelativeLayout orderWaySpreadTopRl,
      @NonNull TextView orderWaySpreadTopTime,
      @NonNull FrameLayout orderWaySpreadView) {
    this.rootView = rootView;
    this.orderWaySpreadDaohang = orderWaySpreadDaohang;
    this.orderWaySpreadLayout = orderWaySpreadLayout;
    this.orderWaySpreadTopCustomer = orderWaySpreadTopCustomer;
    this.orderWaySpreadTopIv = orderWaySpreadTopIv;
    this.orderWaySpreadTopOrderstate = orderWaySpreadTopOrderstate;
    this.orderWaySpreadTopOrdertype = orderWaySpreadTopOrdertype;
    this.orderWaySpreadTopRl = orderWaySpreadTopRl;
    this.orderWaySpreadTopTime = orderWaySpreadTopTime;
    this.orderWaySpreadView = orderWaySpreadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSopNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSopNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root instead of parent, which bind
    // requires; parent is used only to generate fitting layout params.
    View root = inflater.inflate(R.layout.order_sop_nav_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSopNavLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so a break carries the missing id out; for example, if
      // only order_way_spread_top_time is absent, seven checks pass and id equals
      // R.id.order_way_spread_top_time at the throw.
      id = R.id.order_way_spread_daohang;
      TextView orderWaySpreadDaohang = rootView.findViewById(id);
      if (orderWaySpreadDaohang == null) {
        break missingId;
      }

      id = R.id.order_way_spread_layout;
      CustomRecycylerView orderWaySpreadLayout = rootView.findViewById(id);
      if (orderWaySpreadLayout == null) {
        break missingId;
      }

      id = R.id.order_way_spread_top_customer;
      ImageView orderWaySpreadTopCustomer = rootView.findViewById(id);
      if (orderWaySpreadTopCustomer == null) {
        break missingId;
      }

      id = R.id.order_way_spread_top_iv;
      ImageView orderWaySpreadTopIv = rootView.findViewById(id);
      if (orderWaySpreadTopIv == null) {
        break missingId;
      }

      id = R.id.order_way_spread_top_orderstate;
      TextView orderWaySpreadTopOrderstate = rootView.findViewById(id);
      if (orderWaySpreadTopOrderstate == null) {
        break missingId;
      }

      id = R.id.order_way_spread_top_ordertype;
      TextView orderWaySpreadTopOrdertype = rootView.findViewById(id);
      if (orderWaySpreadTopOrdertype == null) {
        break missingId;
      }

      id = R.id.order_way_spread_top_rl;
      RelativeLayout orderWaySpreadTopRl = rootView.findViewById(id);
      if (orderWaySpreadTopRl == null) {
        break missingId;
      }

      id = R.id.order_way_spread_top_time;
      TextView orderWaySpreadTopTime = rootView.findViewById(id);
      if (orderWaySpreadTopTime == null) {
        break missingId;
      }

      id = R.id.order_way_spread_view;
      FrameLayout orderWaySpreadView = rootView.findViewById(id);
      if (orderWaySpreadView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires a RelativeLayout root
      // element.
      return new OrderSopNavLayoutBinding((RelativeLayout) rootView, orderWaySpreadDaohang,
          orderWaySpreadLayout, orderWaySpreadTopCustomer, orderWaySpreadTopIv,
          orderWaySpreadTopOrderstate, orderWaySpreadTopOrdertype, orderWaySpreadTopRl,
          orderWaySpreadTopTime, orderWaySpreadView);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
