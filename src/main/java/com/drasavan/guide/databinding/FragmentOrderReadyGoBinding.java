/*
 * Binds the fragment_order_ready_go layout to seven typed child views: five TextViews, a
 * RecyclerView and a LinearLayout, with a RelativeLayout root. inflate creates the tree and defers
 * to bind, so inflated and externally built trees go through the same lookups. bind resolves every
 * id in a fixed order and builds the binding only when all seven are present. The first absent id
 * stops the search, and its resource name goes into the thrown exception. Each field is final, so
 * a binding always refers to the views found at bind time.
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

public final class FragmentOrderReadyGoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderPrepareConfirm;

  @NonNull
  public final TextView orderPrepareNo;

  @NonNull
  public final RecyclerView orderPrepareRv;

  @NonNull
  public final TextView orderPrepareSub;

  @NonNull
  public final TextView orderPrepareSub2;

  @NonNull
  public final TextView orderPrepareTitle;

  @NonNull
  public final LinearLayout readyGoBottomLayout;

  private FragmentOrderReadyGoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderPrepareConfirm, @NonNull TextView orderPrepareNo,
      @NonNull RecyclerView orderPrepareRv, @NonNull TextView orderPrepareSub,
      @NonNull TextView orderPrepareSub2, @NonNull TextView orderPrepareTitle,
      @NonNull LinearLayout readyGoBottomLayout) {
    this.rootView = rootView;
    this.orderPrepareConfirm = orderPrepareConfirm;
    this.orderPrepareNo = orderPrepareNo;
    this.orderPrepareRv = orderPrepareRv;
    this.orderPrepareSub = orderPrepareSub;
    this.orderPrepareSub2 = orderPrepareSub2;
    this.orderPrepareTitle = orderPrepareTitle;
    this.readyGoBottomLayout = readyGoBottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReadyGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReadyGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the root gets the parent's layout params without being added
    // twice. When attachToParent is true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.fragment_order_ready_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReadyGoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; on a miss its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.order_prepare_confirm;
      // The lookups run in this order, and each break leaves id at the view that was not found.
      // Reordering these blocks changes which id a broken layout reports.
      TextView orderPrepareConfirm = (TextView) rootView.findViewById(id);
      if (orderPrepareConfirm == null) {
        break missingId;
      }

      id = R.id.order_prepare_no;
      TextView orderPrepareNo = (TextView) rootView.findViewById(id);
      if (orderPrepareNo == null) {
        break missingId;
      }

      id = R.id.order_prepare_rv;
      // The cast requires the view under this id to be an androidx RecyclerView or a subclass of
      // it.
      RecyclerView orderPrepareRv = (RecyclerView) rootView.findViewById(id);
      if (orderPrepareRv == null) {
        break missingId;
      }

      id = R.id.order_prepare_sub;
      TextView orderPrepareSub = (TextView) rootView.findViewById(id);
      if (orderPrepareSub == null) {
        break missingId;
      }

      id = R.id.order_prepare_sub2;
      TextView orderPrepareSub2 = (TextView) rootView.findViewById(id);
      if (orderPrepareSub2 == null) {
        break missingId;
      }

      id = R.id.order_prepare_title;
      TextView orderPrepareTitle = (TextView) rootView.findViewById(id);
      if (orderPrepareTitle == null) {
        break missingId;
      }

      id = R.id.ready_go_bottom_layout;
      LinearLayout readyGoBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (readyGoBottomLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The RelativeLayout cast on the root is the
      // last check, and it throws ClassCastException if the layout's root type differs.
      return new FragmentOrderReadyGoBinding((RelativeLayout) rootView, orderPrepareConfirm,
          orderPrepareNo, orderPrepareRv, orderPrepareSub, orderPrepareSub2, orderPrepareTitle,
          readyGoBottomLayout);
    }
    // Worked case: if order_prepare_sub and order_prepare_title are both absent, the sub check
    // breaks first. id still holds order_prepare_sub, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
