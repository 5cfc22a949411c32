/*
 * Holds the views of order_additional_service_layout: a RelativeLayout root, one LinearLayout and
 * two TextViews, all final and non-null once built. inflate creates the tree from the layout
 * resource and optionally adds it to a parent, then hands it to bind. bind checks the three ids in
 * the order container, description, title and stops at the first absent one, reporting it by
 * resource name in a NullPointerException.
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

public final class OrderAdditionalServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout orderAdditionalServiceContainer;

  @NonNull
  public final TextView orderAdditionalServiceDesc;

  @NonNull
  public final TextView orderAdditionalServiceTitle;

  private OrderAdditionalServiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout orderAdditionalServiceContainer,
      @NonNull TextView orderAdditionalServiceDesc,
      @NonNull TextView orderAdditionalServiceTitle) {
    this.rootView = rootView;
    this.orderAdditionalServiceContainer = orderAdditionalServiceContainer;
    this.orderAdditionalServiceDesc = orderAdditionalServiceDesc;
    this.orderAdditionalServiceTitle = orderAdditionalServiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAdditionalServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAdditionalServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; when attachToParent is true, addView
    // below adds it to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.order_additional_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAdditionalServiceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Before each findViewById the id is overwritten, so after a break it names exactly the
      // lookup that returned null.
      id = R.id.order_additional_service_container;
      LinearLayout orderAdditionalServiceContainer = rootView.findViewById(id);
      if (orderAdditionalServiceContainer == null) {
        break missingId;
      }

      id = R.id.order_additional_service_desc;
      TextView orderAdditionalServiceDesc = rootView.findViewById(id);
      if (orderAdditionalServiceDesc == null) {
        break missingId;
      }

      id = R.id.order_additional_service_title;
      TextView orderAdditionalServiceTitle = rootView.findViewById(id);
      if (orderAdditionalServiceTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws; each child passed here has already
      // passed its null check.
      return new OrderAdditionalServiceLayoutBinding((RelativeLayout) rootView,
          orderAdditionalServiceContainer, orderAdditionalServiceDesc, orderAdditionalServiceTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, so a
    // layout missing the description view reports that id and not the title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
