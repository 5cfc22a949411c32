/*
 * Binds the fragment_order_service_complete layout to its seven required children under a
 * RelativeLayout root. The inflate overloads only create the view tree; all lookups and checks
 * live in bind. bind fetches each id in a fixed order and stops at the first one absent. It then
 * converts that id to its resource name for a NullPointerException, so a failing layout names
 * exactly one missing view. On success every field is non-null and final, matching its @NonNull
 * mark.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentOrderServiceCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderServiceCompleteConfirm;

  @NonNull
  public final TextView orderServiceCompleteNo;

  @NonNull
  public final RecyclerView orderServiceCompleteRv;

  @NonNull
  public final TextView orderServiceCompleteSub;

  @NonNull
  public final TextView orderServiceCompleteTitle;

  @NonNull
  public final View orderServiceCompleteTitleLine;

  @NonNull
  public final LinearLayout serviceCompleteBottomLayout;

  private FragmentOrderServiceCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderServiceCompleteConfirm, @NonNull TextView orderServiceCompleteNo,
      @NonNull RecyclerView orderServiceCompleteRv, @NonNull TextView orderServiceCompleteSub,
      @NonNull TextView orderServiceCompleteTitle, @NonNull View orderServiceCompleteTitleLine,
      @NonNull LinearLayout serviceCompleteBottomLayout) {
    this.rootView = rootView;
    this.orderServiceCompleteConfirm = orderServiceCompleteConfirm;
    this.orderServiceCompleteNo = orderServiceCompleteNo;
    this.orderServiceCompleteRv = orderServiceCompleteRv;
    this.orderServiceCompleteSub = orderServiceCompleteSub;
    this.orderServiceCompleteTitle = orderServiceCompleteTitle;
    this.orderServiceCompleteTitleLine = orderServiceCompleteTitleLine;
    this.serviceCompleteBottomLayout = serviceCompleteBottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderServiceCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderServiceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false makes the root take that parent's
    // layout params. Attaching, when requested, is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_service_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderServiceCompleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      // The checks run in the order below. The exception therefore names the earliest missing id
      // in this sequence, not every missing id.
      id = R.id.order_service_complete_confirm;
      TextView orderServiceCompleteConfirm = (TextView) rootView.findViewById(id);
      if (orderServiceCompleteConfirm == null) {
        break missingId;
      }

      id = R.id.order_service_complete_no;
      TextView orderServiceCompleteNo = (TextView) rootView.findViewById(id);
      if (orderServiceCompleteNo == null) {
        break missingId;
      }

      id = R.id.order_service_complete_rv;
      RecyclerView orderServiceCompleteRv = (RecyclerView) rootView.findViewById(id);
      if (orderServiceCompleteRv == null) {
        break missingId;
      }

      id = R.id.order_service_complete_sub;
      TextView orderServiceCompleteSub = (TextView) rootView.findViewById(id);
      if (orderServiceCompleteSub == null) {
        break missingId;
      }

      id = R.id.order_service_complete_title;
      TextView orderServiceCompleteTitle = (TextView) rootView.findViewById(id);
      if (orderServiceCompleteTitle == null) {
        break missingId;
      }

      id = R.id.order_service_complete_title_line;
      // No cast is applied here, so any view type under this id is accepted. Only absence fails
      // this step.
      View orderServiceCompleteTitleLine = rootView.findViewById(id);
      if (orderServiceCompleteTitleLine == null) {
        break missingId;
      }

      id = R.id.service_complete_bottom_layout;
      // The view under this id must be a LinearLayout or a subclass of it; otherwise the cast
      // throws ClassCastException instead of the missing-id exception.
      LinearLayout serviceCompleteBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceCompleteBottomLayout == null) {
        break missingId;
      }

      // All seven views were found when control reaches here. The root must still be a
      // RelativeLayout for the cast to succeed.
      return new FragmentOrderServiceCompleteBinding((RelativeLayout) rootView,
          orderServiceCompleteConfirm, orderServiceCompleteNo, orderServiceCompleteRv,
          orderServiceCompleteSub, orderServiceCompleteTitle, orderServiceCompleteTitleLine,
          serviceCompleteBottomLayout);
    }
    // getResourceName turns the numeric id left by the failing step into its resource name for the
    // message. For example, a missing title line yields a name ending in
    // order_service_complete_title_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
