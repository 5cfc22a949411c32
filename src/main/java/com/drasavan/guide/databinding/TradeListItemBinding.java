/*
 * Holds the seven child views of the trade_list_item layout under a RelativeLayout root; one of
 * these children, firstLayout, is itself a nested RelativeLayout. inflate builds the view tree and
 * passes it to bind. bind resolves the ids in declaration order and constructs the binding only
 * when every one is present; otherwise it reports the first id that is missing. bind can also be
 * called directly on a view inflated elsewhere, provided its root is a RelativeLayout that
 * contains all seven ids.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class TradeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView canApplyMoneyTime;

  /**
   * Found by id inside the root, so it is a separate view from rootView even though both are
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView tradeItemName;

  @NonNull
  public final TextView tradeItemNo;

  @NonNull
  public final TextView tradeMoneyValue;

  @NonNull
  public final TextView tradeTime;

  @NonNull
  public final TextView tradeTips;

  private TradeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView canApplyMoneyTime, @NonNull RelativeLayout firstLayout,
      @NonNull TextView tradeItemName, @NonNull TextView tradeItemNo,
      @NonNull TextView tradeMoneyValue, @NonNull TextView tradeTime, @NonNull TextView tradeTips) {
    this.rootView = rootView;
    this.canApplyMoneyTime = canApplyMoneyTime;
    this.firstLayout = firstLayout;
    this.tradeItemName = tradeItemName;
    this.tradeItemNo = tradeItemNo;
    this.tradeMoneyValue = tradeMoneyValue;
    this.tradeTime = tradeTime;
    this.tradeTips = tradeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and has no
   * layout params derived from a parent.
   */
  @NonNull
  public static TradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true. The inflater uses parent only for
    // layout params, and the explicit addView below attaches the view, so it is never added twice.
    View root = inflater.inflate(R.layout.trade_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.can_apply_money_time;
      TextView canApplyMoneyTime = rootView.findViewById(id);
      if (canApplyMoneyTime == null) {
        break missingId;
      }

      id = R.id.first_layout;
      // The variable's type fixes the expected class, so a view at this id that is not a
      // RelativeLayout causes ClassCastException instead of taking the missing-view path.
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.trade_item_name;
      TextView tradeItemName = rootView.findViewById(id);
      if (tradeItemName == null) {
        break missingId;
      }

      id = R.id.trade_item_no;
      TextView tradeItemNo = rootView.findViewById(id);
      if (tradeItemNo == null) {
        break missingId;
      }

      id = R.id.trade_money_value;
      TextView tradeMoneyValue = rootView.findViewById(id);
      if (tradeMoneyValue == null) {
        break missingId;
      }

      id = R.id.trade_time;
      TextView tradeTime = rootView.findViewById(id);
      if (tradeTime == null) {
        break missingId;
      }

      id = R.id.trade_tips;
      TextView tradeTips = rootView.findViewById(id);
      if (tradeTips == null) {
        break missingId;
      }

      return new TradeListItemBinding((RelativeLayout) rootView, canApplyMoneyTime, firstLayout,
          tradeItemName, tradeItemNo, tradeMoneyValue, tradeTime, tradeTips);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
