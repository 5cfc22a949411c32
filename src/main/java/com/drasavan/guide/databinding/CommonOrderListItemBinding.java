/*
 * Holds typed references to the child views of the common_order_list_item layout so callers can
 * reach each child without repeated lookups. A caller gets an instance either through inflate,
 * which builds the layout and hands its root to bind, or through bind on a view tree that already
 * exists. bind looks up each of the nineteen child views by id and builds the object only if every
 * one is found; otherwise it throws, naming the first id it could not find. Every field is final
 * and set once in the private constructor, so one instance always reflects one view tree.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.ReadMoreTextView;

public final class CommonOrderListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than as plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout orderListAddressContentLayout;

  @NonNull
  public final TextView orderListCustomContent;

  @NonNull
  public final TextView orderListCustomExpand;

  @NonNull
  public final TextView orderListCustomExpandShaow;

  /**
   * Two fields use the app's ReadMoreTextView and two use RecyclerView; bind only finds them, so
   * any text, adapter or other setup is left to the caller.
   */
  @NonNull
  public final ReadMoreTextView orderListItemChannelContent;

  @NonNull
  public final TextView orderListItemChannelLabel;

  @NonNull
  public final View orderListItemLine;

  @NonNull
  public final TextView orderListItemPassangerInfo;

  @NonNull
  public final RecyclerView orderListItemPoiLayout;

  @NonNull
  public final ReadMoreTextView orderListItemRemarkContent;

  @NonNull
  public final TextView orderListItemRemarkLabel;

  @NonNull
  public final TextView orderListItemServiceCartype;

  @NonNull
  public final RecyclerView orderListItemServiceLayout;

  @NonNull
  public final TextView orderListItemServiceTime;

  @NonNull
  public final TextView orderListItemServiceWeekday;

  @NonNull
  public final TextView orderListItemTag;

  @NonNull
  public final TextView orderListItemType;

  @NonNull
  public final TextView orderListServiceCity;

  @NonNull
  public final View orderListTopLine;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null; the constructor itself stores the references without checks.
   */
  private CommonOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout orderListAddressContentLayout,
      @NonNull TextView orderListCustomContent, @NonNull TextView orderListCustomExpand,
      @NonNull TextView orderListCustomExpandShaow,
      @NonNull ReadMoreTextView orderListItemChannelContent,
      @NonNull TextView orderListItemChannelLabel, @NonNull View orderListItemLine,
      @NonNull TextView orderListItemPassangerInfo, @NonNull RecyclerView orderListItemPoiLayout,
      @NonNull ReadMoreTextView orderListItemRemarkContent,
      @NonNull TextView orderListItemRemarkLabel, @NonNull TextView orderListItemServiceCartype,
      @NonNull RecyclerView orderListItemServiceLayout,
      @NonNull TextView orderListItemServiceTime, @NonNull TextView orderListItemServiceWeekday,
      @NonNull TextView orderListItemTag, @NonNull TextView orderListItemType,
      @NonNull TextView orderListServiceCity, @NonNull View orderListTopLine) {
    this.rootView = rootView;
    this.orderListAddressContentLayout = orderListAddressContentLayout;
    this.orderListCustomContent = orderListCustomContent;
    this.orderListCustomExpand = orderListCustomExpand;
    this.orderListCustomExpandShaow = orderListCustomExpandShaow;
    this.orderListItemChannelContent = orderListItemChannelContent;
    this.orderListItemChannelLabel = orderListItemChannelLabel;
    this.orderListItemLine = orderListItemLine;
    this.orderListItemPassangerInfo = orderListItemPassangerInfo;
    this.orderListItemPoiLayout = orderListItemPoiLayout;
    this.orderListItemRemarkContent = orderListItemRemarkContent;
    this.orderListItemRemarkLabel = orderListItemRemarkLabel;
    this.orderListItemServiceCartype = orderListItemServiceCartype;
    this.orderListItemServiceLayout = orderListItemServiceLayout;
    this.orderListItemServiceTime = orderListItemServiceTime;
    this.orderListItemServiceWeekday = orderListItemServiceWeekday;
    this.orderListItemTag = orderListItemTag;
    this.orderListItemType = orderListItemType;
    this.orderListServiceCity = orderListServiceCity;
    this.orderListTopLine = orderListTopLine;
  }

  /**
   * Returns the same root that was passed to bind; on the inflate path this is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes have no container to produce LayoutParams
   * from, and the view is left detached.
   */
  @NonNull
  public static CommonOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout root itself
    // rather than the parent. A non-null parent still supplies LayoutParams for the root, and the
    // attach is then done by hand with addView.
    View root = inflater.inflate(R.layout.common_order_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the RelativeLayout root of this layout. findViewById searches
   * rootView and its descendants, and the cast before the return throws ClassCastException if the
   * root is another type.
   */
  @NonNull
  public static CommonOrderListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break id still names the view that
      // was not found. The lookup order therefore decides which id is reported when several are
      // missing.
      id = R.id.order_list_address_content_layout;
      RelativeLayout orderListAddressContentLayout = rootView.findViewById(id);
      if (orderListAddressContentLayout == null) {
        break missingId;
      }

      id = R.id.order_list_custom_content;
      TextView orderListCustomContent = rootView.findViewById(id);
      if (orderListCustomContent == null) {
        break missingId;
      }

      id = R.id.order_list_custom_expand;
      TextView orderListCustomExpand = rootView.findViewById(id);
      if (orderListCustomExpand == null) {
        break missingId;
      }

      id = R.id.order_list_custom_expand_shaow;
      TextView orderListCustomExpandShaow = rootView.findViewById(id);
      if (orderListCustomExpandShaow == null) {
        break missingId;
      }

      id = R.id.order_list_item_channel_content;
      ReadMoreTextView orderListItemChannelContent = rootView.findViewById(id);
      if (orderListItemChannelContent == null) {
        break missingId;
      }

      id = R.id.order_list_item_channel_label;
      TextView orderListItemChannelLabel = rootView.findViewById(id);
      if (orderListItemChannelLabel == null) {
        break missingId;
      }

      id = R.id.order_list_item_line;
      View orderListItemLine = rootView.findViewById(id);
      if (orderListItemLine == null) {
        break missingId;
      }

      id = R.id.order_list_item_passanger_info;
      TextView orderListItemPassangerInfo = rootView.findViewById(id);
      if (orderListItemPassangerInfo == null) {
        break missingId;
      }

      id = R.id.order_list_item_poi_layout;
      RecyclerView orderListItemPoiLayout = rootView.findViewById(id);
      if (orderListItemPoiLayout == null) {
        break missingId;
      }

      id = R.id.order_list_item_remark_content;
      ReadMoreTextView orderListItemRemarkContent = rootView.findViewById(id);
      if (orderListItemRemarkContent == null) {
        break missingId;
      }

      id = R.id.order_list_item_remark_label;
      TextView orderListItemRemarkLabel = rootView.findViewById(id);
      if (orderListItemRemarkLabel == null) {
        break missingId;
      }

      id = R.id.order_list_item_service_cartype;
      TextView orderListItemServiceCartype = rootView.findViewById(id);
      if (orderListItemServiceCartype == null) {
        break missingId;
      }

      id = R.id.order_list_item_service_layout;
      RecyclerView orderListItemServiceLayout = rootView.findViewById(id);
      if (orderListItemServiceLayout == null) {
        break missingId;
      }

      id = R.id.order_list_item_service_time;
      TextView orderListItemServiceTime = rootView.findViewById(id);
      if (orderListItemServiceTime == null) {
        break missingId;
      }

      id = R.id.order_list_item_service_weekday;
      TextView orderListItemServiceWeekday = rootView.findViewById(id);
      if (orderListItemServiceWeekday == null) {
        break missingId;
      }

      id = R.id.order_list_item_tag;
      TextView orderListItemTag = rootView.findViewById(id);
      if (orderListItemTag == null) {
        break missingId;
      }

      id = R.id.order_list_item_type;
      TextView orderListItemType = rootView.findViewById(id);
      if (orderListItemType == null) {
        break missingId;
      }

      id = R.id.order_list_service_city;
      TextView orderListServiceCity = rootView.findViewById(id);
      if (orderListServiceCity == null) {
        break missingId;
      }

      id = R.id.order_list_top_line;
      View orderListTopLine = rootView.findViewById(id);
      if (orderListTopLine == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new CommonOrderListItemBinding((RelativeLayout) rootView,
          orderListAddressContentLayout, orderListCustomContent, orderListCustomExpand,
          orderListCustomExpandShaow, orderListItemChannelContent, orderListItemChannelLabel,
          orderListItemLine, orderListItemPassangerInfo, orderListItemPoiLayout,
          orderListItemRemarkContent, orderListItemRemarkLabel, orderListItemServiceCartype,
          orderListItemServiceLayout, orderListItemServiceTime, orderListItemServiceWeekday,
          orderListItemTag, orderListItemType, orderListServiceCity, orderListTopLine);
    }
    // Example: if order_list_item_tag is absent, the first fifteen lookups pass and id holds
    // R.id.order_list_item_tag. getResourceName then gives a name of the form
    // package:id/order_list_item_tag for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException instead of returning a partly filled
    // binding, so callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
