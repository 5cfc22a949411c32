/*
 * Inflates or binds R.layout.frozen_detail_activity and keeps typed references to nine of its
 * views under a LinearLayout root. Both inflate overloads end in bind, which finds each view by id
 * in declaration order. bind builds the instance only if all nine views are present, and otherwise
 * throws a NullPointerException naming the first one that is absent. The fields are set once and
 * never reassigned.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout
 */
public final class FrozenDetailActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the tree's top view that bind casts, and it
   * contains the nine bound views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTips;

  @NonNull
  public final TextView canApplyMoneyTime;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final TextView myBillDetailOrderType;

  @NonNull
  public final TextView myBillInfoPrice;

  @NonNull
  public final TextView myBillOrderno;

  @NonNull
  public final TextView myBillOrdertime;

  @NonNull
  public final TextView myBillOrdertimeLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after its checks, so every parameter is non-null as the annotations
   * state.
   */
  private FrozenDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTips, @NonNull TextView canApplyMoneyTime,
      @NonNull LinearLayout commissionLayout, @NonNull TextView myBillDetailOrderType,
      @NonNull TextView myBillInfoPrice, @NonNull TextView myBillOrderno,
      @NonNull TextView myBillOrdertime, @NonNull TextView myBillOrdertimeLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountTips = accountTips;
    this.canApplyMoneyTime = canApplyMoneyTime;
    this.commissionLayout = commissionLayout;
    this.myBillDetailOrderType = myBillDetailOrderType;
    this.myBillInfoPrice = myBillInfoPrice;
    this.myBillOrderno = myBillOrderno;
    this.myBillOrdertime = myBillOrdertime;
    this.myBillOrdertimeLabel = myBillOrdertimeLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false; the caller
   * must add getRoot() to a container.
   */
  @NonNull
  public static FrozenDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false whatever the flag is, so the inflater returns the layout's
   * root rather than parent. A true flag with a null parent ends in a NullPointerException from
   * addView.
   */
  @NonNull
  public static FrozenDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frozen_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, since it is cast when the binding
   * is built.
   */
  @NonNull
  public static FrozenDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Success returns from inside this block; a break skips that return and falls through to the
    // throw, with id left at the lookup that failed.
    missingId: {
      id = R.id.account_tips;
      TextView accountTips = rootView.findViewById(id);
      if (accountTips == null) {
        break missingId;
      }

      id = R.id.can_apply_money_time;
      TextView canApplyMoneyTime = rootView.findViewById(id);
      if (canApplyMoneyTime == null) {
        break missingId;
      }

      // The generic findViewById result is cast on assignment, so the view with this id must be a
      // LinearLayout or a subclass, or a ClassCastException is thrown.
      id = R.id.commission_layout;
      LinearLayout commissionLayout = rootView.findViewById(id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.my_bill_detail_order_type;
      TextView myBillDetailOrderType = rootView.findViewById(id);
      if (myBillDetailOrderType == null) {
        break missingId;
      }

      id = R.id.my_bill_info_price;
      TextView myBillInfoPrice = rootView.findViewById(id);
      if (myBillInfoPrice == null) {
        break missingId;
      }

      id = R.id.my_bill_orderno;
      TextView myBillOrderno = rootView.findViewById(id);
      if (myBillOrderno == null) {
        break missingId;
      }

      id = R.id.my_bill_ordertime;
      TextView myBillOrdertime = rootView.findViewById(id);
      if (myBillOrdertime == null) {
        break missingId;
      }

      id = R.id.my_bill_ordertime_label;
      TextView myBillOrdertimeLabel = rootView.findViewById(id);
      if (myBillOrdertimeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new FrozenDetailActivityBinding((LinearLayout) rootView, accountTips, canApplyMoneyTime,
          commissionLayout, myBillDetailOrderType, myBillInfoPrice, myBillOrderno, myBillOrdertime,
          myBillOrdertimeLabel, toolbar);
    }
    // Example: if my_bill_orderno is absent but the five views before it were found, id still
    // holds R.id.my_bill_orderno here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
