/*
 * Binds order_special_intro_layout, whose root is a LinearLayout, to a label TextView and a
 * ReadMoreTextView. inflate produces the hierarchy and hands its root to bind, which looks both
 * ids up in order and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.ReadMoreTextView;

import androidx.viewbinding.ViewBinding;

public final class OrderSpecialIntroLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderListItemChannelLabel;

  @NonNull
  public final ReadMoreTextView orderSpecialChannelContent;

  private OrderSpecialIntroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderListItemChannelLabel,
      @NonNull ReadMoreTextView orderSpecialChannelContent) {
    this.rootView = rootView;
    this.orderListItemChannelLabel = orderListItemChannelLabel;
    this.orderSpecialChannelContent = orderSpecialChannelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSpecialIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSpecialIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent only supplies
    // layout params, and attaching is done explicitly.
    View root = inflater.inflate(R.layout.order_special_intro_layout, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSpecialIntroLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.order_list_item_channel_label;
      TextView orderListItemChannelLabel = rootView.findViewById(id);
      if (orderListItemChannelLabel == null) {
        break missingId;
      }

      id = R.id.order_special_channel_content;
      // The assignment casts this view to the project's ReadMoreTextView, so a different element
      // class under this id fails with ClassCastException.
      ReadMoreTextView orderSpecialChannelContent = rootView.findViewById(id);
      if (orderSpecialChannelContent == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new OrderSpecialIntroLayoutBinding((LinearLayout) rootView, orderListItemChannelLabel,
          orderSpecialChannelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
