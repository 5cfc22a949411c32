/*
 * Binds the fragment_service_item layout, a RelativeLayout root holding nine required child views.
 * Those views are two nested RelativeLayouts, a plain divider View, an ImageView and five
 * TextViews. The inflate overloads build the view tree, and bind then resolves every child by ID
 * in a fixed order. When all nine lookups succeed, bind passes the children to the private
 * constructor, and the resulting fields stay fixed for the binding's lifetime. The first lookup
 * that returns null stops the process, and its ID is reported in a NullPointerException.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class FragmentServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout letterContentLayout;

  /**
   * The divider is typed only as View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View letterGroupDivider;

  @NonNull
  public final ImageView letterItemImg;

  @NonNull
  public final TextView letterItemMessage;

  @NonNull
  public final TextView letterItemServiceIconTv;

  @NonNull
  public final TextView letterItemServiceTime;

  @NonNull
  public final RelativeLayout letterTitleLayout;

  @NonNull
  public final TextView serviceMsgUnreadcount;

  @NonNull
  public final TextView serviceName;

  /**
   * This constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentServiceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout letterContentLayout, @NonNull View letterGroupDivider,
      @NonNull ImageView letterItemImg, @NonNull TextView letterItemMessage,
      @NonNull TextView letterItemServiceIconTv, @NonNull TextView letterItemServiceTime,
      @NonNull RelativeLayout letterTitleLayout, @NonNull TextView serviceMsgUnreadcount,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.letterContentLayout = letterContentLayout;
    this.letterGroupDivider = letterGroupDivider;
    this.letterItemImg = letterItemImg;
    this.letterItemMessage = letterItemMessage;
    this.letterItemServiceIconTv = letterItemServiceIconTv;
    this.letterItemServiceTime = letterItemServiceTime;
    this.letterTitleLayout = letterTitleLayout;
    this.serviceMsgUnreadcount = serviceMsgUnreadcount;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false so that it returns this layout's root rather
    // than the parent. The parent still determines the root's layout params, and attaching happens
    // in the next step only when requested.
    View root = inflater.inflate(R.layout.fragment_service_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step below assigns id before its lookup. A break therefore leaves id holding exactly
    // the ID of the child that was not found, and the steps after it are skipped.
    missingId: {
      id = R.id.letter_content_layout;
      // findViewById searches rootView and all of its descendants, so a child nested inside
      // letterContentLayout or letterTitleLayout is still found from the root.
      RelativeLayout letterContentLayout = rootView.findViewById(id);
      if (letterContentLayout == null) {
        break missingId;
      }

      id = R.id.letter_group_divider;
      View letterGroupDivider = rootView.findViewById(id);
      if (letterGroupDivider == null) {
        break missingId;
      }

      id = R.id.letter_item_img;
      ImageView letterItemImg = rootView.findViewById(id);
      if (letterItemImg == null) {
        break missingId;
      }

      id = R.id.letter_item_message;
      TextView letterItemMessage = rootView.findViewById(id);
      if (letterItemMessage == null) {
        break missingId;
      }

      id = R.id.letter_item_service_icon_tv;
      TextView letterItemServiceIconTv = rootView.findViewById(id);
      if (letterItemServiceIconTv == null) {
        break missingId;
      }

      id = R.id.letter_item_service_time;
      TextView letterItemServiceTime = rootView.findViewById(id);
      if (letterItemServiceTime == null) {
        break missingId;
      }

      id = R.id.letter_title_layout;
      RelativeLayout letterTitleLayout = rootView.findViewById(id);
      if (letterTitleLayout == null) {
        break missingId;
      }

      id = R.id.service_msg_unreadcount;
      TextView serviceMsgUnreadcount = rootView.findViewById(id);
      if (serviceMsgUnreadcount == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. A different root type passes
      // every null check and then fails here with a ClassCastException.
      return new FragmentServiceItemBinding((RelativeLayout) rootView, letterContentLayout, letterGroupDivider, letterItemImg, letterItemMessage, letterItemServiceIconTv, letterItemServiceTime, letterTitleLayout, serviceMsgUnreadcount, serviceName);
    }
    // The resource name, for example com.drasavan.guide:id/service_name when the last lookup
    // fails, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
