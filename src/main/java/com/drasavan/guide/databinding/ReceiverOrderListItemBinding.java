/*
 * Binds a receiver_order_list_item row: a RelativeLayout root with seventeen exposed children, one
 * of which is wrapped in a nested CommonOrderListItemBinding rather than held as a plain view.
 * Both inflate overloads pass the new tree to bind. bind resolves every id in a fixed order, binds
 * the nested header as soon as its container is found, and throws a NullPointerException naming
 * the first id that has no view. The result is a fixed set of final references, and the header
 * binding is built from the same tree, so header views and row views come from one inflation.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ReceiverOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderListItemAcceptOrder;

  @NonNull
  public final View orderListItemBottomLine;

  @NonNull
  public final TextView orderListItemDistance;

  @NonNull
  public final TextView orderListItemDistanceLabel;

  /**
   * Unlike the other fields, this is a binding rather than a view. It is built from the subtree
   * found under R.id.order_list_item_header, and the header container View itself is not kept as a
   * field here.
   */
  @NonNull
  public final CommonOrderListItemBinding orderListItemHeader;

  @NonNull
  public final TextView orderListItemOrderResult;

  @NonNull
  public final LinearLayout orderListItemPkMsgLayout;

  @NonNull
  public final TextView orderListItemPkNum;

  @NonNull
  public final LinearLayout orderListItemPkNumLayout;

  @NonNull
  public final TextView orderListItemPkResult;

  @NonNull
  public final TextView orderListItemPkTime;

  @NonNull
  public final View orderListItemPkVerticalLine;

  @NonNull
  public final TextView orderListItemPking;

  @NonNull
  public final TextView orderListItemPrice;

  /**
   * Typed as RelativeLayout: the assignment in bind casts the found view, so the layout must
   * declare this id as a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout orderListItemPriceLayout;

  @NonNull
  public final TextView orderListItemPricePrefix;

  @NonNull
  public final TextView orderListItemPriceTag;

  /**
   * Takes eighteen parameters including the root, and many share the TextView or View type. Its
   * only caller, bind, must keep the positional order exact, because a swap would compile and
   * silently bind the wrong views.
   */
  private ReceiverOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderListItemAcceptOrder, @NonNull View orderListItemBottomLine,
      @NonNull TextView orderListItemDistance, @NonNull TextView orderListItemDistanceLabel,
      @NonNull CommonOrderListItemBinding orderListItemHeader,
      @NonNull TextView orderListItemOrderResult,
      @NonNull LinearLayout orderListItemPkMsgLayout, @NonNull TextView orderListItemPkNum,
      @NonNull LinearLayout orderListItemPkNumLayout, @NonNull TextView orderListItemPkResult,
      @NonNull TextView orderListItemPkTime, @NonNull View orderListItemPkVerticalLine,
      @NonNull TextView orderListItemPking, @NonNull TextView orderListItemPrice,
      @NonNull RelativeLayout orderListItemPriceLayout,
      @NonNull TextView orderListItemPricePrefix, @NonNull TextView orderListItemPriceTag) {
    this.rootView = rootView;
    this.orderListItemAcceptOrder = orderListItemAcceptOrder;
    this.orderListItemBottomLine = orderListItemBottomLine;
    this.orderListItemDistance = orderListItemDistance;
    this.orderListItemDistanceLabel = orderListItemDistanceLabel;
    this.orderListItemHeader = orderListItemHeader;
    this.orderListItemOrderResult = orderListItemOrderResult;
    this.orderListItemPkMsgLayout = orderListItemPkMsgLayout;
    this.orderListItemPkNum = orderListItemPkNum;
    this.orderListItemPkNumLayout = orderListItemPkNumLayout;
    this.orderListItemPkResult = orderListItemPkResult;
    this.orderListItemPkTime = orderListItemPkTime;
    this.orderListItemPkVerticalLine = orderListItemPkVerticalLine;
    this.orderListItemPking = orderListItemPking;
    this.orderListItemPrice = orderListItemPrice;
    this.orderListItemPriceLayout = orderListItemPriceLayout;
    this.orderListItemPricePrefix = orderListItemPricePrefix;
    this.orderListItemPriceTag = orderListItemPriceTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, leaving the row detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the row root and not the parent. The row is added
    // to parent by hand only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.receiver_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverOrderListItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Any lookup that returns null breaks out of this labeled block. That skips the constructor
    // and reaches the exception code, with id still holding the failed lookup.
    missingId: {
      id = R.id.order_list_item_accept_order;
      TextView orderListItemAcceptOrder = rootView.findViewById(id);
      if (orderListItemAcceptOrder == null) {
        break missingId;
      }

      id = R.id.order_list_item_bottom_line;
      View orderListItemBottomLine = rootView.findViewById(id);
      if (orderListItemBottomLine == null) {
        break missingId;
      }

      id = R.id.order_list_item_distance;
      TextView orderListItemDistance = rootView.findViewById(id);
      if (orderListItemDistance == null) {
        break missingId;
      }

      id = R.id.order_list_item_distance_label;
      TextView orderListItemDistanceLabel = rootView.findViewById(id);
      if (orderListItemDistanceLabel == null) {
        break missingId;
      }

      // The header container is fetched as a plain View because only the nested binding uses it
      // directly; the field stores that binding, not this view.
      id = R.id.order_list_item_header;
      View orderListItemHeader = rootView.findViewById(id);
      if (orderListItemHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and has no null check of its own here.
      // Any exception it throws therefore propagates straight out of this method, bypassing the
      // missing-id path below, and the later ids are never checked.
      CommonOrderListItemBinding binding_orderListItemHeader = CommonOrderListItemBinding.bind(orderListItemHeader);

      id = R.id.order_list_item_order_result;
      TextView orderListItemOrderResult = rootView.findViewById(id);
      if (orderListItemOrderResult == null) {
        break missingId;
      }

      id = R.id.order_list_item_pk_msg_layout;
      LinearLayout orderListItemPkMsgLayout = rootView.findViewById(id);
      if (orderListItemPkMsgLayout == null) {
        break missingId;
      }

      id = R.id.order_list_item_pk_num;
      TextView orderListItemPkNum = rootView.findViewById(id);
      if (orderListItemPkNum == null) {
        break missingId;
      }

      id = R.id.order_list_item_pk_num_layout;
      LinearLayout orderListItemPkNumLayout = rootView.findViewById(id);
      if (orderListItemPkNumLayout == null) {
        break missingId;
      }

      id = R.id.order_list_item_pk_result;
      TextView orderListItemPkResult = rootView.findViewById(id);
      if (orderListItemPkResult == null) {
        break missingId;
      }

      id = R.id.order_list_item_pk_time;
      TextView orderListItemPkTime = rootView.findViewById(id);
      if (orderListItemPkTime == null) {
        break missingId;
      }

      // Plain View fields such as this line and the bottom line only need to exist. No subtype is
      // required, so the layout may use any view class for these ids.
      id = R.id.order_list_item_pk_vertical_line;
      View orderListItemPkVerticalLine = rootView.findViewById(id);
      if (orderListItemPkVerticalLine == null) {
        break missingId;
      }

      id = R.id.order_list_item_pking;
      TextView orderListItemPking = rootView.findViewById(id);
      if (orderListItemPking == null) {
        break missingId;
      }

      id = R.id.order_list_item_price;
      TextView orderListItemPrice = rootView.findViewById(id);
      if (orderListItemPrice == null) {
        break missingId;
      }

      id = R.id.order_list_item_price_layout;
      RelativeLayout orderListItemPriceLayout = rootView.findViewById(id);
      if (orderListItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.order_list_item_price_prefix;
      TextView orderListItemPricePrefix = rootView.findViewById(id);
      if (orderListItemPricePrefix == null) {
        break missingId;
      }

      id = R.id.order_list_item_price_tag;
      TextView orderListItemPriceTag = rootView.findViewById(id);
      if (orderListItemPriceTag == null) {
        break missingId;
      }

      // The header slot gets binding_orderListItemHeader, not the raw header view. By this point
      // every lookup above has passed.
      return new ReceiverOrderListItemBinding((RelativeLayout) rootView, orderListItemAcceptOrder,
          orderListItemBottomLine, orderListItemDistance, orderListItemDistanceLabel,
          binding_orderListItemHeader, orderListItemOrderResult, orderListItemPkMsgLayout,
          orderListItemPkNum, orderListItemPkNumLayout, orderListItemPkResult, orderListItemPkTime,
          orderListItemPkVerticalLine, orderListItemPking, orderListItemPrice,
          orderListItemPriceLayout, orderListItemPricePrefix, orderListItemPriceTag);
    }
    // id holds the last value assigned before the break. For instance, if every view through the
    // price is present but the price layout is missing, it is R.id.order_list_item_price_layout,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
