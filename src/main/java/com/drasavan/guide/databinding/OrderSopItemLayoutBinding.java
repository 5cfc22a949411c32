/*
 * Binds order_sop_item_layout, a RelativeLayout root holding sixteen required child views: eight
 * TextViews, three plain Views, two RelativeLayouts, two DashViews and one FrameLayout. Instances
 * come from inflate, which always finishes in bind, or from bind called directly on an existing
 * root. bind walks the ids in a fixed order and throws a NullPointerException naming the first id
 * not found, so every public field of a returned binding refers to a real view in that hierarchy.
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

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.DashView;

import androidx.viewbinding.ViewBinding;

public final class OrderSopItemLayoutBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderSopActionBtn;

  @NonNull
  public final TextView orderSopAddtionalLabel;

  @NonNull
  public final TextView orderSopAddtionalPrice;

  /**
   * Declared as plain View, so any view class under order_sop_divider is accepted without a cast
   * failure, and callers get only the View API.
   */
  @NonNull
  public final View orderSopDivider;

  @NonNull
  public final TextView orderSopFlightDesc;

  @NonNull
  public final TextView orderSopFlightNo;

  @NonNull
  public final RelativeLayout orderSopItemContent;

  /**
   * DashView is a project widget class; the assignment in bind casts whatever view has this id to
   * DashView, so a different element class there fails with ClassCastException.
   */
  @NonNull
  public final DashView orderSopItemDashLine;

  @NonNull
  public final DashView orderSopItemTopDashLine;

  @NonNull
  public final View orderSopNode;

  @NonNull
  public final TextView orderSopResult;

  @NonNull
  public final FrameLayout orderSopResultLayout;

  @NonNull
  public final TextView orderSopStatusDesc;

  @NonNull
  public final TextView orderSopStatusName;

  @NonNull
  public final RelativeLayout sopItemStatusLayout;

  @NonNull
  public final View sopPalceHolderView;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private OrderSopItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderSopActionBtn, @NonNull TextView orderSopAddtionalLabel,
      @NonNull TextView orderSopAddtionalPrice, @NonNull View orderSopDivider,
      @NonNull TextView orderSopFlightDesc, @NonNull TextView orderSopFlightNo,
      @NonNull RelativeLayout orderSopItemContent, @NonNull DashView orderSopItemDashLine,
      @NonNull DashView orderSopItemTopDashLine, @NonNull View orderSopNode,
      @NonNull TextView orderSopResult, @NonNull FrameLayout orderSopResultLayout,
      @NonNull TextView orderSopStatusDesc, @NonNull TextView orderSopStatusName,
      @NonNull RelativeLayout sopItemStatusLayout, @NonNull View sopPalceHolderView) {
    this.rootView = rootView;
    this.orderSopActionBtn = orderSopActionBtn;
    this.orderSopAddtionalLabel = orderSopAddtionalLabel;
    this.orderSopAddtionalPrice = orderSopAddtionalPrice;
    this.orderSopDivider = orderSopDivider;
    this.orderSopFlightDesc = orderSopFlightDesc;
    this.orderSopFlightNo = orderSopFlightNo;
    this.orderSopItemContent = orderSopItemContent;
    this.orderSopItemDashLine = orderSopItemDashLine;
    this.orderSopItemTopDashLine = orderSopItemTopDashLine;
    this.orderSopNode = orderSopNode;
    this.orderSopResult = orderSopResult;
    this.orderSopResultLayout = orderSopResultLayout;
    this.orderSopStatusDesc = orderSopStatusDesc;
    this.orderSopStatusName = orderSopStatusName;
    this.sopItemStatusLayout = sopItemStatusLayout;
    this.sopPalceHolderView = sopPalceHolderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns this layout's root, not parent, while
    // parent still shapes the layout params; attaching then happens below.
    View root = inflater.inflate(R.layout.order_sop_item_layout, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSopItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the missing id; for
      // example, if only order_sop_result is absent, the eleven earlier checks pass and id equals
      // R.id.order_sop_result at the throw.
      id = R.id.order_sop_action_btn;
      TextView orderSopActionBtn = rootView.findViewById(id);
      if (orderSopActionBtn == null) {
        break missingId;
      }

      id = R.id.order_sop_addtional_label;
      TextView orderSopAddtionalLabel = rootView.findViewById(id);
      if (orderSopAddtionalLabel == null) {
        break missingId;
      }

      id = R.id.order_sop_addtional_price;
      TextView orderSopAddtionalPrice = rootView.findViewById(id);
      if (orderSopAddtionalPrice == null) {
        break missingId;
      }

      id = R.id.order_sop_divider;
      View orderSopDivider = rootView.findViewById(id);
      if (orderSopDivider == null) {
        break missingId;
      }

      id = R.id.order_sop_flight_desc;
      TextView orderSopFlightDesc = rootView.findViewById(id);
      if (orderSopFlightDesc == null) {
        break missingId;
      }

      id = R.id.order_sop_flight_no;
      TextView orderSopFlightNo = rootView.findViewById(id);
      if (orderSopFlightNo == null) {
        break missingId;
      }

      id = R.id.order_sop_item_content;
      RelativeLayout orderSopItemContent = rootView.findViewById(id);
      if (orderSopItemContent == null) {
        break missingId;
      }

      id = R.id.order_sop_item_dash_line;
      // Both dash lines are assigned to DashView, so each lookup also casts to that class.
      DashView orderSopItemDashLine = rootView.findViewById(id);
      if (orderSopItemDashLine == null) {
        break missingId;
      }

      id = R.id.order_sop_item_top_dash_line;
      DashView orderSopItemTopDashLine = rootView.findViewById(id);
      if (orderSopItemTopDashLine == null) {
        break missingId;
      }

      id = R.id.order_sop_node;
      View orderSopNode = rootView.findViewById(id);
      if (orderSopNode == null) {
        break missingId;
      }

      id = R.id.order_sop_result;
      TextView orderSopResult = rootView.findViewById(id);
      if (orderSopResult == null) {
        break missingId;
      }

      id = R.id.order_sop_result_layout;
      FrameLayout orderSopResultLayout = rootView.findViewById(id);
      if (orderSopResultLayout == null) {
        break missingId;
      }

      id = R.id.order_sop_status_desc;
      TextView orderSopStatusDesc = rootView.findViewById(id);
      if (orderSopStatusDesc == null) {
        break missingId;
      }

      id = R.id.order_sop_status_name;
      TextView orderSopStatusName = rootView.findViewById(id);
      if (orderSopStatusName == null) {
        break missingId;
      }

      id = R.id.sop_item_status_layout;
      RelativeLayout sopItemStatusLayout = rootView.findViewById(id);
      if (sopItemStatusLayout == null) {
        break missingId;
      }

      // Last of the sixteen lookups; reaching the constructor means every id resolved.
      id = R.id.sop_palce_holder_view;
      View sopPalceHolderView = rootView.findViewById(id);
      if (sopPalceHolderView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new OrderSopItemLayoutBinding((RelativeLayout) rootView, orderSopActionBtn,
          orderSopAddtionalLabel, orderSopAddtionalPrice, orderSopDivider, orderSopFlightDesc,
          orderSopFlightNo, orderSopItemContent, orderSopItemDashLine, orderSopItemTopDashLine,
          orderSopNode, orderSopResult, orderSopResultLayout, orderSopStatusDesc, orderSopStatusName,
          sopItemStatusLayout, sopPalceHolderView);
    }
    // getResourceName converts the numeric id into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
