/*
 * Maps activity_my_wallet_cash to typed fields: inflate builds the tree with the plain
 * LayoutInflater and hands the root to bind, which finds five views by id. Any missing view stops
 * bind at that point with a NullPointerException naming its id; otherwise all five go into a
 * binding with the RelativeLayout root.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_my_wallet_cash layout. Each field is set once from bind and is
 * never reassigned.
 */
public final class ActivityMyWalletCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMyWalletCashNoaccount;

  @NonNull
  public final RecyclerView rvMyWalletCash;

  @NonNull
  public final Toolbar toolbarMyWalletCash;

  @NonNull
  public final TextView tvMyWalletAdd;

  @NonNull
  public final TextView tvMyWalletAddAccount;

  /**
   * Private, so a binding exists only once bind has found all five views.
   */
  private ActivityMyWalletCashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMyWalletCashNoaccount, @NonNull RecyclerView rvMyWalletCash, @NonNull Toolbar toolbarMyWalletCash, @NonNull TextView tvMyWalletAdd, @NonNull TextView tvMyWalletAddAccount) {
    this.rootView = rootView;
    this.rlMyWalletCashNoaccount = rlMyWalletCashNoaccount;
    this.rvMyWalletCash = rvMyWalletCash;
    this.toolbarMyWalletCash = toolbarMyWalletCash;
    this.tvMyWalletAdd = tvMyWalletAdd;
    this.tvMyWalletAddAccount = tvMyWalletAddAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the explicit addView below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.activity_my_wallet_cash, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletCashBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_my_wallet_cash_noaccount;
      // findViewById walks the root and its descendants and returns the first match of the walk,
      // so a duplicated id yields whichever copy is reached first.
      RelativeLayout rlMyWalletCashNoaccount = rootView.findViewById(id);
      if (rlMyWalletCashNoaccount == null) {
        break missingId;
      }

      id = R.id.rv_my_wallet_cash;
      RecyclerView rvMyWalletCash = rootView.findViewById(id);
      if (rvMyWalletCash == null) {
        break missingId;
      }

      id = R.id.toolbar_my_wallet_cash;
      Toolbar toolbarMyWalletCash = rootView.findViewById(id);
      if (toolbarMyWalletCash == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_add;
      TextView tvMyWalletAdd = rootView.findViewById(id);
      if (tvMyWalletAdd == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_add_account;
      TextView tvMyWalletAddAccount = rootView.findViewById(id);
      if (tvMyWalletAddAccount == null) {
        break missingId;
      }

      // Example: if the root element were a FrameLayout, this cast would throw ClassCastException
      // even though all five ids were found.
      return new ActivityMyWalletCashBinding((RelativeLayout) rootView, rlMyWalletCashNoaccount, rvMyWalletCash, toolbarMyWalletCash, tvMyWalletAdd, tvMyWalletAddAccount);
    }
    // id still holds the value of the failed lookup, for example R.id.toolbar_my_wallet_cash when
    // only the toolbar is absent; getResourceName turns it into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
