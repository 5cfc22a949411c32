/*
 * Maps activity_my_wallet to typed fields: inflate builds the tree with the plain LayoutInflater
 * and passes the root to bind, which finds seven views by id and builds the binding only if every
 * one exists. Lookups go in a fixed order, and the first miss ends the search with a
 * NullPointerException that names that id. The binding holds only references and reads or changes
 * nothing in the views.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_my_wallet layout. Each field is set once from bind and is
 * never reassigned.
 */
public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyWalletBack;

  @NonNull
  public final ImageView ivMyWalletBanner;

  @NonNull
  public final RecyclerView rvMyWallet;

  @NonNull
  public final TextView tvMyWalletCash;

  @NonNull
  public final TextView tvMyWalletDetail;

  @NonNull
  public final TextView tvMyWalletNoCash;

  @NonNull
  public final TextView tvMyWalletTotal;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMyWalletBack, @NonNull ImageView ivMyWalletBanner, @NonNull RecyclerView rvMyWallet, @NonNull TextView tvMyWalletCash, @NonNull TextView tvMyWalletDetail, @NonNull TextView tvMyWalletNoCash, @NonNull TextView tvMyWalletTotal) {
    this.rootView = rootView;
    this.ivMyWalletBack = ivMyWalletBack;
    this.ivMyWalletBanner = ivMyWalletBanner;
    this.rvMyWallet = rvMyWallet;
    this.tvMyWalletCash = tvMyWalletCash;
    this.tvMyWalletDetail = tvMyWalletDetail;
    this.tvMyWalletNoCash = tvMyWalletNoCash;
    this.tvMyWalletTotal = tvMyWalletTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater has no parent to build LayoutParams from, so the layout_
    // attributes on the root element are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the tree is built first and attached only by the explicit
    // addView; a given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_my_wallet_back;
      // rootView.findViewById checks the root itself before its descendants, so an id on the root
      // element would also match here.
      ImageView ivMyWalletBack = rootView.findViewById(id);
      if (ivMyWalletBack == null) {
        break missingId;
      }

      id = R.id.iv_my_wallet_banner;
      ImageView ivMyWalletBanner = rootView.findViewById(id);
      if (ivMyWalletBanner == null) {
        break missingId;
      }

      id = R.id.rv_my_wallet;
      RecyclerView rvMyWallet = rootView.findViewById(id);
      if (rvMyWallet == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_cash;
      TextView tvMyWalletCash = rootView.findViewById(id);
      if (tvMyWalletCash == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_detail;
      TextView tvMyWalletDetail = rootView.findViewById(id);
      if (tvMyWalletDetail == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_no_cash;
      TextView tvMyWalletNoCash = rootView.findViewById(id);
      if (tvMyWalletNoCash == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_total;
      TextView tvMyWalletTotal = rootView.findViewById(id);
      if (tvMyWalletTotal == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type throws ClassCastException, but only after all
      // seven lookups succeed.
      return new ActivityMyWalletBinding((LinearLayout) rootView, ivMyWalletBack, ivMyWalletBanner, rvMyWallet, tvMyWalletCash, tvMyWalletDetail, tvMyWalletNoCash, tvMyWalletTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
