/*
 * Binds the order_detail_float_title_layout layout: a RelativeLayout root holding two ImageViews,
 * from the back and menu IDs, and one TextView from the title alpha view ID. Every binding is
 * created through bind, either directly or after inflate, and bind returns only when all three
 * children exist. The public fields are final, so the references cannot be repointed after
 * construction.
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

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailFloatTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView orderBack;

  @NonNull
  public final ImageView orderDetailMenu;

  @NonNull
  public final TextView orderTitleAlphaView;

  private OrderDetailFloatTitleLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView orderBack, @NonNull ImageView orderDetailMenu,
                                             @NonNull TextView orderTitleAlphaView) {
    this.rootView = rootView;
    this.orderBack = orderBack;
    this.orderDetailMenu = orderDetailMenu;
    this.orderTitleAlphaView = orderTitleAlphaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailFloatTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailFloatTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root as the layout's own top view,
    // which bind needs. Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.order_detail_float_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailFloatTitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_back;
      // findViewById searches rootView and all its descendants, so an ID placed anywhere inside
      // the layout satisfies the lookup.
      ImageView orderBack = rootView.findViewById(id);
      if (orderBack == null) {
        break missingId;
      }

      id = R.id.order_detail_menu;
      ImageView orderDetailMenu = rootView.findViewById(id);
      if (orderDetailMenu == null) {
        break missingId;
      }

      id = R.id.order_title_alpha_view;
      TextView orderTitleAlphaView = rootView.findViewById(id);
      if (orderTitleAlphaView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout for this
      // cast.
      return new OrderDetailFloatTitleLayoutBinding((RelativeLayout) rootView, orderBack,
          orderDetailMenu, orderTitleAlphaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
