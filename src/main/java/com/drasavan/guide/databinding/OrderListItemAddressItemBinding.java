/*
 * Holds typed references to the views of the order_list_item_address_item layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and passes its root to bind. bind looks
 * up nine child views by id in a fixed order and only then calls the private constructor, so every
 * public field of a returned instance is non-null. A view absent from the tree stops binding with
 * an exception naming its id instead of leaving a null field.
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
import com.drasavan.guide.common.widget.DashView;

import androidx.viewbinding.ViewBinding;

public final class OrderListItemAddressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's DashView, as is orderListItemTopDashLine; a view of another class under
   * either id makes bind throw ClassCastException at that lookup.
   */
  @NonNull
  public final DashView orderListBottomItemDashLine;

  /**
   * Typed as plain View, as is orderListPoiItemIcon, so any view class is accepted under these
   * ids; only their presence is checked.
   */
  @NonNull
  public final View orderListItemPlaceholderView;

  @NonNull
  public final DashView orderListItemTopDashLine;

  @NonNull
  public final TextView orderListPoiExpandSwitch;

  @NonNull
  public final TextView orderListPoiExpandSwitchShadow;

  @NonNull
  public final TextView orderListPoiItemDay;

  @NonNull
  public final View orderListPoiItemIcon;

  @NonNull
  public final TextView orderListPoiItemText;

  @NonNull
  public final TextView orderListPoiItemTextDetail;

  private OrderListItemAddressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DashView orderListBottomItemDashLine, @NonNull View orderListItemPlaceholderView,
      @NonNull DashView orderListItemTopDashLine, @NonNull TextView orderListPoiExpandSwitch,
      @NonNull TextView orderListPoiExpandSwitchShadow, @NonNull TextView orderListPoiItemDay,
      @NonNull View orderListPoiItemIcon, @NonNull TextView orderListPoiItemText,
      @NonNull TextView orderListPoiItemTextDetail) {
    this.rootView = rootView;
    this.orderListBottomItemDashLine = orderListBottomItemDashLine;
    this.orderListItemPlaceholderView = orderListItemPlaceholderView;
    this.orderListItemTopDashLine = orderListItemTopDashLine;
    this.orderListPoiExpandSwitch = orderListPoiExpandSwitch;
    this.orderListPoiExpandSwitchShadow = orderListPoiExpandSwitchShadow;
    this.orderListPoiItemDay = orderListPoiItemDay;
    this.orderListPoiItemIcon = orderListPoiItemIcon;
    this.orderListPoiItemText = orderListPoiItemText;
    this.orderListPoiItemTextDetail = orderListPoiItemTextDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, typed as such so callers need no cast.
    return rootView;
  }

  @NonNull
  public static OrderListItemAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the item's own RelativeLayout rather than
    // the parent, which bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.order_list_item_address_item, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemAddressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of lookups decides which id is reported when several views are absent: if both
    // dash lines are missing, only order_list_bottom_item_dash_line is named, because it is
    // checked first.
    missingId: {
      id = R.id.order_list_bottom_item_dash_line;
      DashView orderListBottomItemDashLine = rootView.findViewById(id);
      if (orderListBottomItemDashLine == null) {
        break missingId;
      }

      id = R.id.order_list_item_placeholder_view;
      View orderListItemPlaceholderView = rootView.findViewById(id);
      if (orderListItemPlaceholderView == null) {
        break missingId;
      }

      id = R.id.order_list_item_top_dash_line;
      DashView orderListItemTopDashLine = rootView.findViewById(id);
      if (orderListItemTopDashLine == null) {
        break missingId;
      }

      id = R.id.order_list_poi_expand_switch;
      TextView orderListPoiExpandSwitch = rootView.findViewById(id);
      if (orderListPoiExpandSwitch == null) {
        break missingId;
      }

      id = R.id.order_list_poi_expand_switch_shadow;
      TextView orderListPoiExpandSwitchShadow = rootView.findViewById(id);
      if (orderListPoiExpandSwitchShadow == null) {
        break missingId;
      }

      id = R.id.order_list_poi_item_day;
      TextView orderListPoiItemDay = rootView.findViewById(id);
      if (orderListPoiItemDay == null) {
        break missingId;
      }

      id = R.id.order_list_poi_item_icon;
      View orderListPoiItemIcon = rootView.findViewById(id);
      if (orderListPoiItemIcon == null) {
        break missingId;
      }

      id = R.id.order_list_poi_item_text;
      TextView orderListPoiItemText = rootView.findViewById(id);
      if (orderListPoiItemText == null) {
        break missingId;
      }

      id = R.id.order_list_poi_item_text_detail;
      TextView orderListPoiItemTextDetail = rootView.findViewById(id);
      if (orderListPoiItemTextDetail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new OrderListItemAddressItemBinding((RelativeLayout) rootView,
          orderListBottomItemDashLine, orderListItemPlaceholderView, orderListItemTopDashLine,
          orderListPoiExpandSwitch, orderListPoiExpandSwitchShadow, orderListPoiItemDay,
          orderListPoiItemIcon, orderListPoiItemText, orderListPoiItemTextDetail);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
