/*
 * Wraps the view tree of the activity_order_sop layout in an object whose final fields point to
 * thirteen named child views, so callers reach them without repeated lookups. Callers either use
 * inflate, which builds the tree from the layout and hands its root to bind, or call bind directly
 * on a tree built elsewhere. bind resolves each required ID in a fixed order and only then builds
 * the object through the private constructor. A missing view stops binding with an exception
 * naming its resource, so a returned instance never holds a null field.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.widget.OrderDetailMenuView;
import com.drasavan.guide.business.order.widget.OrderSopNavView;
import com.drasavan.guide.business.order.widget.OrderSpecialInstructionView;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderSopBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout orderContactBtn;

  @NonNull
  public final FrameLayout orderDetailEnterace;

  @NonNull
  public final OrderDetailMenuView orderDetailMenu;

  @NonNull
  public final GridView orderDetailMenuGridview;

  @NonNull
  public final RecyclerView orderPriceList;

  @NonNull
  public final LinearLayout orderSopBottomLayout;

  @NonNull
  public final RecyclerView orderSopList;

  @NonNull
  public final TextView orderSopPriceCheckLabel;

  @NonNull
  public final TextView orderSopPriceLabel;

  @NonNull
  public final RelativeLayout orderSopPriceLayout;

  @NonNull
  public final TextView orderSopPriceValue;

  @NonNull
  public final OrderSpecialInstructionView orderSopSpecialInstructionView;

  @NonNull
  public final OrderSopNavView orderSopTitleLayout;

  /**
   * Private so that instances come only from bind, after every view has been found non-null; the
   * arguments are stored as given.
   */
  private ActivityOrderSopBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout orderContactBtn, @NonNull FrameLayout orderDetailEnterace,
      @NonNull OrderDetailMenuView orderDetailMenu, @NonNull GridView orderDetailMenuGridview,
      @NonNull RecyclerView orderPriceList, @NonNull LinearLayout orderSopBottomLayout,
      @NonNull RecyclerView orderSopList, @NonNull TextView orderSopPriceCheckLabel,
      @NonNull TextView orderSopPriceLabel, @NonNull RelativeLayout orderSopPriceLayout,
      @NonNull TextView orderSopPriceValue,
      @NonNull OrderSpecialInstructionView orderSopSpecialInstructionView,
      @NonNull OrderSopNavView orderSopTitleLayout) {
    this.rootView = rootView;
    this.orderContactBtn = orderContactBtn;
    this.orderDetailEnterace = orderDetailEnterace;
    this.orderDetailMenu = orderDetailMenu;
    this.orderDetailMenuGridview = orderDetailMenuGridview;
    this.orderPriceList = orderPriceList;
    this.orderSopBottomLayout = orderSopBottomLayout;
    this.orderSopList = orderSopList;
    this.orderSopPriceCheckLabel = orderSopPriceCheckLabel;
    this.orderSopPriceLabel = orderSopPriceLabel;
    this.orderSopPriceLayout = orderSopPriceLayout;
    this.orderSopPriceValue = orderSopPriceValue;
    this.orderSopSpecialInstructionView = orderSopSpecialInstructionView;
    this.orderSopTitleLayout = orderSopTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the inflated root gets no layout params from a
   * container and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityOrderSopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityOrderSopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the layout's own root instead of parent, and bind
    // needs that root; a non-null parent still supplies layout params for it, and the attaching is
    // done by hand next.
    View root = inflater.inflate(R.layout.activity_order_sop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSopBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that could
    // not be found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in declaration order: for a layout lacking order_detail_menu, the first
    // two succeed, id is left at R.id.order_detail_menu, and the error names that resource.
    missingId: {
      id = R.id.order_contact_btn;
      // findViewById searches rootView itself and all its descendants, and yields null when no
      // view carries the ID.
      FrameLayout orderContactBtn = rootView.findViewById(id);
      if (orderContactBtn == null) {
        break missingId;
      }

      id = R.id.order_detail_enterace;
      FrameLayout orderDetailEnterace = rootView.findViewById(id);
      if (orderDetailEnterace == null) {
        break missingId;
      }

      id = R.id.order_detail_menu;
      OrderDetailMenuView orderDetailMenu = rootView.findViewById(id);
      if (orderDetailMenu == null) {
        break missingId;
      }

      id = R.id.order_detail_menu_gridview;
      GridView orderDetailMenuGridview = rootView.findViewById(id);
      if (orderDetailMenuGridview == null) {
        break missingId;
      }

      id = R.id.order_price_list;
      RecyclerView orderPriceList = rootView.findViewById(id);
      if (orderPriceList == null) {
        break missingId;
      }

      id = R.id.order_sop_bottom_layout;
      LinearLayout orderSopBottomLayout = rootView.findViewById(id);
      if (orderSopBottomLayout == null) {
        break missingId;
      }

      id = R.id.order_sop_list;
      RecyclerView orderSopList = rootView.findViewById(id);
      if (orderSopList == null) {
        break missingId;
      }

      id = R.id.order_sop_price_check_label;
      TextView orderSopPriceCheckLabel = rootView.findViewById(id);
      if (orderSopPriceCheckLabel == null) {
        break missingId;
      }

      id = R.id.order_sop_price_label;
      TextView orderSopPriceLabel = rootView.findViewById(id);
      if (orderSopPriceLabel == null) {
        break missingId;
      }

      id = R.id.order_sop_price_layout;
      RelativeLayout orderSopPriceLayout = rootView.findViewById(id);
      if (orderSopPriceLayout == null) {
        break missingId;
      }

      id = R.id.order_sop_price_value;
      TextView orderSopPriceValue = rootView.findViewById(id);
      if (orderSopPriceValue == null) {
        break missingId;
      }

      id = R.id.order_sop_special_instruction_view;
      OrderSpecialInstructionView orderSopSpecialInstructionView = rootView.findViewById(id);
      if (orderSopSpecialInstructionView == null) {
        break missingId;
      }

      id = R.id.order_sop_title_layout;
      OrderSopNavView orderSopTitleLayout = rootView.findViewById(id);
      if (orderSopTitleLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires rootView itself to be
      // a RelativeLayout, otherwise a ClassCastException is thrown.
      return new ActivityOrderSopBinding((RelativeLayout) rootView, orderContactBtn,
          orderDetailEnterace, orderDetailMenu, orderDetailMenuGridview, orderPriceList,
          orderSopBottomLayout, orderSopList, orderSopPriceCheckLabel, orderSopPriceLabel,
          orderSopPriceLayout, orderSopPriceValue, orderSopSpecialInstructionView,
          orderSopTitleLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
