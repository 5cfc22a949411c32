/*
 * Binds the service_order_list_item row and exposes its views as final fields. It resolves ten
 * views by id under a LinearLayout root, plus one child whose subtree is wrapped by
 * CommonOrderListItemBinding. inflate creates the tree without attaching it, adds it to the parent
 * if asked, then hands the root to bind. bind can also be called directly on an existing tree.
 * Lookups run in a fixed order and stop at the first absent id, so the exception names only that
 * one even if others are missing too.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ServiceOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderListAllocatedMemberAvatar;

  @NonNull
  public final LinearLayout orderListAllocatedMemberLayout;

  @NonNull
  public final TextView orderListAllocatedMemberNick;

  @NonNull
  public final TextView orderListItemAllocateBtn;

  /**
   * Holds a nested binding rather than a raw view; the header's own child views are reached
   * through it.
   */
  @NonNull
  public final CommonOrderListItemBinding orderListItemHeader;

  @NonNull
  public final TextView orderListItemMessage;

  @NonNull
  public final TextView orderListItemPhone;

  @NonNull
  public final ImageView orderListItemUserAvatar;

  @NonNull
  public final TextView orderListStatus;

  @NonNull
  public final TextView orderListUserName;

  @NonNull
  public final RelativeLayout serviceOrderContactLayout;

  private ServiceOrderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderListAllocatedMemberAvatar,
      @NonNull LinearLayout orderListAllocatedMemberLayout,
      @NonNull TextView orderListAllocatedMemberNick,
      @NonNull TextView orderListItemAllocateBtn,
      @NonNull CommonOrderListItemBinding orderListItemHeader,
      @NonNull TextView orderListItemMessage, @NonNull TextView orderListItemPhone,
      @NonNull ImageView orderListItemUserAvatar, @NonNull TextView orderListStatus,
      @NonNull TextView orderListUserName, @NonNull RelativeLayout serviceOrderContactLayout) {
    this.rootView = rootView;
    this.orderListAllocatedMemberAvatar = orderListAllocatedMemberAvatar;
    this.orderListAllocatedMemberLayout = orderListAllocatedMemberLayout;
    this.orderListAllocatedMemberNick = orderListAllocatedMemberNick;
    this.orderListItemAllocateBtn = orderListItemAllocateBtn;
    this.orderListItemHeader = orderListItemHeader;
    this.orderListItemMessage = orderListItemMessage;
    this.orderListItemPhone = orderListItemPhone;
    this.orderListItemUserAvatar = orderListItemUserAvatar;
    this.orderListStatus = orderListStatus;
    this.orderListUserName = orderListUserName;
    this.serviceOrderContactLayout = serviceOrderContactLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params. Attaching is never
    // delegated to the inflater; it happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.service_order_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceOrderListItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.order_list_allocated_member_avatar;
      // findViewById searches the root and all its descendants, so each id only has to occur
      // somewhere in the tree, and the first match found is taken.
      ImageView orderListAllocatedMemberAvatar = rootView.findViewById(id);
      if (orderListAllocatedMemberAvatar == null) {
        break missingId;
      }

      id = R.id.order_list_allocated_member_layout;
      LinearLayout orderListAllocatedMemberLayout = rootView.findViewById(id);
      if (orderListAllocatedMemberLayout == null) {
        break missingId;
      }

      id = R.id.order_list_allocated_member_nick;
      TextView orderListAllocatedMemberNick = rootView.findViewById(id);
      if (orderListAllocatedMemberNick == null) {
        break missingId;
      }

      id = R.id.order_list_item_allocate_btn;
      TextView orderListItemAllocateBtn = rootView.findViewById(id);
      if (orderListItemAllocateBtn == null) {
        break missingId;
      }

      id = R.id.order_list_item_header;
      // Looked up as a plain View because only its subtree matters here; the nested bind below
      // checks that subtree's own required ids.
      View orderListItemHeader = rootView.findViewById(id);
      if (orderListItemHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. A missing child inside the
      // header therefore throws from CommonOrderListItemBinding.bind, even when later ids in this
      // layout are also absent.
      CommonOrderListItemBinding binding_orderListItemHeader = CommonOrderListItemBinding.bind(orderListItemHeader);

      id = R.id.order_list_item_message;
      TextView orderListItemMessage = rootView.findViewById(id);
      if (orderListItemMessage == null) {
        break missingId;
      }

      id = R.id.order_list_item_phone;
      TextView orderListItemPhone = rootView.findViewById(id);
      if (orderListItemPhone == null) {
        break missingId;
      }

      id = R.id.order_list_item_user_avatar;
      ImageView orderListItemUserAvatar = rootView.findViewById(id);
      if (orderListItemUserAvatar == null) {
        break missingId;
      }

      id = R.id.order_list_status;
      TextView orderListStatus = rootView.findViewById(id);
      if (orderListStatus == null) {
        break missingId;
      }

      id = R.id.order_list_user_name;
      TextView orderListUserName = rootView.findViewById(id);
      if (orderListUserName == null) {
        break missingId;
      }

      id = R.id.service_order_contact_layout;
      RelativeLayout serviceOrderContactLayout = rootView.findViewById(id);
      if (serviceOrderContactLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ServiceOrderListItemBinding((LinearLayout) rootView,
          orderListAllocatedMemberAvatar, orderListAllocatedMemberLayout,
          orderListAllocatedMemberNick, orderListItemAllocateBtn, binding_orderListItemHeader,
          orderListItemMessage, orderListItemPhone, orderListItemUserAvatar, orderListStatus,
          orderListUserName, serviceOrderContactLayout);
    }
    // id still holds the last value assigned before the break, which is the missing one.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
