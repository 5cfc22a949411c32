/*
 * Wraps the activity_my_wallet_withdraw_list_empty layout, which has no child views to bind.
 * inflate creates the tree, and bind only checks and casts its root, which getRoot then returns.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyWalletWithdrawListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityMyWalletWithdrawListEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletWithdrawListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletWithdrawListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_wallet_withdraw_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletWithdrawListEmptyBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime. With no child lookups that could fail,
    // this explicit check is the only validation, and it reports the parameter name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ActivityMyWalletWithdrawListEmptyBinding((RelativeLayout) rootView);
  }
}
