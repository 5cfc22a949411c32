/*
 * Binds the views of the active_detail_activity layout, a LinearLayout root with twenty looked-up
 * children: a Toolbar, a RecyclerView, a plain View, several LinearLayout containers and many
 * TextViews. inflate inflates the layout and calls bind, and bind can also wrap a root the caller
 * inflated. bind resolves the ids strictly in sequence. It either returns a binding with every
 * field set or throws NullPointerException naming the first id it could not find, so a caller
 * never holds a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * All twenty view fields are public, final and marked non-null. bind constructs the binding only
 * after checking every lookup, so callers can use any field without a null check.
 */
public final class ActiveDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTips;

  @NonNull
  public final LinearLayout activeDetailNoLl;

  /**
   * Typed as RecyclerView, so adapter and layout manager calls need no cast.
   */
  @NonNull
  public final RecyclerView activeDetailRv;

  /**
   * Declared as a plain View, so its lookup succeeds whatever widget class the layout uses for
   * that id.
   */
  @NonNull
  public final View activeDetailRvView;

  @NonNull
  public final TextView activeDetailYesContent;

  @NonNull
  public final TextView activeDetailYesDate;

  @NonNull
  public final LinearLayout activeDetailYesLlOrder;

  @NonNull
  public final LinearLayout activeDetailYesLlSubmit;

  @NonNull
  public final TextView activeDetailYesOrder;

  @NonNull
  public final TextView activeDetailYesRemark;

  @NonNull
  public final TextView activeDetailYesRemark2;

  @NonNull
  public final TextView activeDetailYesTime;

  @NonNull
  public final TextView activeDetailYesType;

  @NonNull
  public final TextView myBillDetailInfovOrdersn;

  @NonNull
  public final LinearLayout myBillDetailOrderLayout;

  @NonNull
  public final TextView myBillInfoContent;

  @NonNull
  public final TextView myBillInfoDate;

  @NonNull
  public final TextView myBillInfoPrice;

  @NonNull
  public final TextView myBillInfoRemark;

  /**
   * Typed as the appcompat Toolbar, so the layout must use that class for the toolbar id, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order matches the field order and the order of lookups in bind. The call in bind
   * must pass arguments in this same order, because many share the TextView type and a swap would
   * still compile.
   */
  private ActiveDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTips, @NonNull LinearLayout activeDetailNoLl,
      @NonNull RecyclerView activeDetailRv, @NonNull View activeDetailRvView,
      @NonNull TextView activeDetailYesContent, @NonNull TextView activeDetailYesDate,
      @NonNull LinearLayout activeDetailYesLlOrder, @NonNull LinearLayout activeDetailYesLlSubmit,
      @NonNull TextView activeDetailYesOrder, @NonNull TextView activeDetailYesRemark,
      @NonNull TextView activeDetailYesRemark2, @NonNull TextView activeDetailYesTime,
      @NonNull TextView activeDetailYesType, @NonNull TextView myBillDetailInfovOrdersn,
      @NonNull LinearLayout myBillDetailOrderLayout, @NonNull TextView myBillInfoContent,
      @NonNull TextView myBillInfoDate, @NonNull TextView myBillInfoPrice,
      @NonNull TextView myBillInfoRemark, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountTips = accountTips;
    this.activeDetailNoLl = activeDetailNoLl;
    this.activeDetailRv = activeDetailRv;
    this.activeDetailRvView = activeDetailRvView;
    this.activeDetailYesContent = activeDetailYesContent;
    this.activeDetailYesDate = activeDetailYesDate;
    this.activeDetailYesLlOrder = activeDetailYesLlOrder;
    this.activeDetailYesLlSubmit = activeDetailYesLlSubmit;
    this.activeDetailYesOrder = activeDetailYesOrder;
    this.activeDetailYesRemark = activeDetailYesRemark;
    this.activeDetailYesRemark2 = activeDetailYesRemark2;
    this.activeDetailYesTime = activeDetailYesTime;
    this.activeDetailYesType = activeDetailYesType;
    this.myBillDetailInfovOrdersn = myBillDetailInfovOrdersn;
    this.myBillDetailOrderLayout = myBillDetailOrderLayout;
    this.myBillInfoContent = myBillInfoContent;
    this.myBillInfoDate = myBillInfoDate;
    this.myBillInfoPrice = myBillInfoPrice;
    this.myBillInfoRemark = myBillInfoRemark;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the false flag keeps the inflater
    // from attaching, which is done below when requested.
    View root = inflater.inflate(R.layout.active_detail_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_tips;
      // If the view with this id exists but is not a TextView, the assignment throws
      // ClassCastException instead of reaching the null check.
      TextView accountTips = rootView.findViewById(id);
      if (accountTips == null) {
        break missingId;
      }

      id = R.id.active_detail_no_ll;
      // Container lookups are typed LinearLayout, so the layout must declare these ids on a
      // LinearLayout or a subclass.
      LinearLayout activeDetailNoLl = rootView.findViewById(id);
      if (activeDetailNoLl == null) {
        break missingId;
      }

      id = R.id.active_detail_rv;
      RecyclerView activeDetailRv = rootView.findViewById(id);
      if (activeDetailRv == null) {
        break missingId;
      }

      id = R.id.active_detail_rv_view;
      View activeDetailRvView = rootView.findViewById(id);
      if (activeDetailRvView == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_content;
      TextView activeDetailYesContent = rootView.findViewById(id);
      if (activeDetailYesContent == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_date;
      TextView activeDetailYesDate = rootView.findViewById(id);
      if (activeDetailYesDate == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_ll_order;
      LinearLayout activeDetailYesLlOrder = rootView.findViewById(id);
      if (activeDetailYesLlOrder == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_ll_submit;
      LinearLayout activeDetailYesLlSubmit = rootView.findViewById(id);
      if (activeDetailYesLlSubmit == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_order;
      TextView activeDetailYesOrder = rootView.findViewById(id);
      if (activeDetailYesOrder == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_remark;
      TextView activeDetailYesRemark = rootView.findViewById(id);
      if (activeDetailYesRemark == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_remark2;
      TextView activeDetailYesRemark2 = rootView.findViewById(id);
      if (activeDetailYesRemark2 == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_time;
      TextView activeDetailYesTime = rootView.findViewById(id);
      if (activeDetailYesTime == null) {
        break missingId;
      }

      id = R.id.active_detail_yes_type;
      TextView activeDetailYesType = rootView.findViewById(id);
      if (activeDetailYesType == null) {
        break missingId;
      }

      id = R.id.my_bill_detail_infov_ordersn;
      TextView myBillDetailInfovOrdersn = rootView.findViewById(id);
      if (myBillDetailInfovOrdersn == null) {
        break missingId;
      }

      id = R.id.my_bill_detail_order_layout;
      LinearLayout myBillDetailOrderLayout = rootView.findViewById(id);
      if (myBillDetailOrderLayout == null) {
        break missingId;
      }

      id = R.id.my_bill_info_content;
      TextView myBillInfoContent = rootView.findViewById(id);
      if (myBillInfoContent == null) {
        break missingId;
      }

      id = R.id.my_bill_info_date;
      TextView myBillInfoDate = rootView.findViewById(id);
      if (myBillInfoDate == null) {
        break missingId;
      }

      id = R.id.my_bill_info_price;
      TextView myBillInfoPrice = rootView.findViewById(id);
      if (myBillInfoPrice == null) {
        break missingId;
      }

      id = R.id.my_bill_info_remark;
      TextView myBillInfoRemark = rootView.findViewById(id);
      if (myBillInfoRemark == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is reported only when every earlier id was found. For
      // example, if both my_bill_info_price and toolbar are absent, the message names
      // my_bill_info_price.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // even after all twenty lookups have succeeded.
      return new ActiveDetailActivityBinding((LinearLayout) rootView, accountTips,
          activeDetailNoLl, activeDetailRv, activeDetailRvView, activeDetailYesContent,
          activeDetailYesDate, activeDetailYesLlOrder, activeDetailYesLlSubmit,
          activeDetailYesOrder, activeDetailYesRemark, activeDetailYesRemark2, activeDetailYesTime,
          activeDetailYesType, myBillDetailInfovOrdersn, myBillDetailOrderLayout, myBillInfoContent,
          myBillInfoDate, myBillInfoPrice, myBillInfoRemark, toolbar);
    }
    // Converts the id left in id by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
