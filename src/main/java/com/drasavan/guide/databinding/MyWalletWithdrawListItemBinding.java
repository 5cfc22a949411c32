/*
 * Maps my_wallet_withdraw_list_item to typed fields: inflate builds one item tree with the plain
 * LayoutInflater, and bind finds its six views by id. A binding is returned only when every lookup
 * succeeds; the first absent id ends bind with a NullPointerException naming it. Each inflate call
 * yields a fresh tree and a fresh binding.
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

/**
 * Holds the views of the my_wallet_withdraw_list_item layout. Each field is set once from bind and is
 * never reassigned.
 */
public final class MyWalletWithdrawListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMywalletWithdrawList;

  @NonNull
  public final TextView tvMywalletWithdrawListDetail;

  @NonNull
  public final TextView tvMywalletWithdrawListMoney;

  @NonNull
  public final TextView tvMywalletWithdrawListRuntime;

  @NonNull
  public final TextView tvMywalletWithdrawListState;

  @NonNull
  public final TextView tvMywalletWithdrawListTime;

  /**
   * Private; reached only from bind with six non-null views.
   */
  private MyWalletWithdrawListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMywalletWithdrawList, @NonNull TextView tvMywalletWithdrawListDetail, @NonNull TextView tvMywalletWithdrawListMoney, @NonNull TextView tvMywalletWithdrawListRuntime, @NonNull TextView tvMywalletWithdrawListState, @NonNull TextView tvMywalletWithdrawListTime) {
    this.rootView = rootView;
    this.llMywalletWithdrawList = llMywalletWithdrawList;
    this.tvMywalletWithdrawListDetail = tvMywalletWithdrawListDetail;
    this.tvMywalletWithdrawListMoney = tvMywalletWithdrawListMoney;
    this.tvMywalletWithdrawListRuntime = tvMywalletWithdrawListRuntime;
    this.tvMywalletWithdrawListState = tvMywalletWithdrawListState;
    this.tvMywalletWithdrawListTime = tvMywalletWithdrawListTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletWithdrawListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the item root without parent LayoutParams, so the layout_
    // attributes on its XML root element are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletWithdrawListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams built by parent while leaving
    // it detached.
    View root = inflater.inflate(R.layout.my_wallet_withdraw_list_item, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletWithdrawListItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_mywallet_withdraw_list;
      // findViewById also checks the root itself, and on duplicate ids returns the first match in
      // its tree walk.
      LinearLayout llMywalletWithdrawList = rootView.findViewById(id);
      if (llMywalletWithdrawList == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_withdraw_list_detail;
      TextView tvMywalletWithdrawListDetail = rootView.findViewById(id);
      if (tvMywalletWithdrawListDetail == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_withdraw_list_money;
      TextView tvMywalletWithdrawListMoney = rootView.findViewById(id);
      if (tvMywalletWithdrawListMoney == null) {
        break missingId;
      }

      // Example: if only tv_mywallet_withdraw_list_runtime is absent, the first three lookups
      // succeed, this break leaves id set to it, and the two later lookups are never made.
      id = R.id.tv_mywallet_withdraw_list_runtime;
      TextView tvMywalletWithdrawListRuntime = rootView.findViewById(id);
      if (tvMywalletWithdrawListRuntime == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_withdraw_list_state;
      TextView tvMywalletWithdrawListState = rootView.findViewById(id);
      if (tvMywalletWithdrawListState == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_withdraw_list_time;
      TextView tvMywalletWithdrawListTime = rootView.findViewById(id);
      if (tvMywalletWithdrawListTime == null) {
        break missingId;
      }

      // Cast to RelativeLayout; any other root type throws ClassCastException after the lookups
      // have succeeded.
      return new MyWalletWithdrawListItemBinding((RelativeLayout) rootView, llMywalletWithdrawList, tvMywalletWithdrawListDetail, tvMywalletWithdrawListMoney, tvMywalletWithdrawListRuntime, tvMywalletWithdrawListState, tvMywalletWithdrawListTime);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
