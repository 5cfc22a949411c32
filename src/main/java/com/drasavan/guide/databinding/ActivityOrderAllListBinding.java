/*
 * Holds typed references to the views of the all-orders list layout: a RelativeLayout root, a
 * Toolbar, an ImageView and five LinearLayouts. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up each required child by ID in a fixed order and returns a binding
 * only when every lookup succeeds. The first failed lookup throws a NullPointerException naming
 * that ID, so a partly filled binding is never returned.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderAllListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allOrderListCancel;

  @NonNull
  public final LinearLayout allOrderListComplete;

  @NonNull
  public final LinearLayout allOrderListDeal;

  @NonNull
  public final LinearLayout allOrderListSettlement;

  @NonNull
  public final Toolbar allOrderListTitle;

  @NonNull
  public final ImageView allOrderListTitleCancelNew;

  @NonNull
  public final LinearLayout llWorkbenchMoreTop;

  /**
   * Private, so bind is the only way to build an instance, and every view passed in has already
   * been null-checked.
   */
  private ActivityOrderAllListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allOrderListCancel, @NonNull LinearLayout allOrderListComplete,
      @NonNull LinearLayout allOrderListDeal, @NonNull LinearLayout allOrderListSettlement,
      @NonNull Toolbar allOrderListTitle, @NonNull ImageView allOrderListTitleCancelNew,
      @NonNull LinearLayout llWorkbenchMoreTop) {
    this.rootView = rootView;
    this.allOrderListCancel = allOrderListCancel;
    this.allOrderListComplete = allOrderListComplete;
    this.allOrderListDeal = allOrderListDeal;
    this.allOrderListSettlement = allOrderListSettlement;
    this.allOrderListTitle = allOrderListTitle;
    this.allOrderListTitleCancelNew = allOrderListTitleCancelNew;
    this.llWorkbenchMoreTop = llWorkbenchMoreTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false because with true the
    // inflater would return the parent instead of the layout root that bind needs, so any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_order_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAllListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // A missing view breaks out to the error thrown below.
    missingId: {
      // The lookups run in this order, so when several views are missing the error reports the
      // earliest one, all_order_list_cancel before all_order_list_complete and so on.
      id = R.id.all_order_list_cancel;
      LinearLayout allOrderListCancel = rootView.findViewById(id);
      if (allOrderListCancel == null) {
        break missingId;
      }

      id = R.id.all_order_list_complete;
      LinearLayout allOrderListComplete = rootView.findViewById(id);
      if (allOrderListComplete == null) {
        break missingId;
      }

      id = R.id.all_order_list_deal;
      LinearLayout allOrderListDeal = rootView.findViewById(id);
      if (allOrderListDeal == null) {
        break missingId;
      }

      id = R.id.all_order_list_settlement;
      LinearLayout allOrderListSettlement = rootView.findViewById(id);
      if (allOrderListSettlement == null) {
        break missingId;
      }

      id = R.id.all_order_list_title;
      Toolbar allOrderListTitle = rootView.findViewById(id);
      if (allOrderListTitle == null) {
        break missingId;
      }

      id = R.id.all_order_list_title_cancel_new;
      ImageView allOrderListTitleCancelNew = rootView.findViewById(id);
      if (allOrderListTitleCancelNew == null) {
        break missingId;
      }

      id = R.id.ll_workbench_more_top;
      LinearLayout llWorkbenchMoreTop = rootView.findViewById(id);
      if (llWorkbenchMoreTop == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivityOrderAllListBinding((RelativeLayout) rootView, allOrderListCancel,
          allOrderListComplete, allOrderListDeal, allOrderListSettlement, allOrderListTitle,
          allOrderListTitleCancelNew, llWorkbenchMoreTop);
    }
    // Turns the numeric ID back into its resource name; a missing all_order_list_deal, for
    // example, gives a message ending in "id/all_order_list_deal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
