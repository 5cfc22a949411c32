/*
 * Binds the activity_my_wallet_withdraw_list layout, whose RelativeLayout root must hold an
 * appcompat Toolbar and a CCList. inflate creates the tree, and bind looks up both views by id
 * before building the holder with its final fields.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyWalletWithdrawListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbarMyWalletWithdraw;

  /**
   * Typed as CCList, so the layout view with this id must be that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CCList withdrawListCclist;

  private ActivityMyWalletWithdrawListBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbarMyWalletWithdraw, @NonNull CCList withdrawListCclist) {
    this.rootView = rootView;
    this.toolbarMyWalletWithdraw = toolbarMyWalletWithdraw;
    this.withdrawListCclist = withdrawListCclist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_wallet_withdraw_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletWithdrawListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // The toolbar is checked first, so a layout missing both views reports
    // toolbar_my_wallet_withdraw.
    missingId: {
      id = R.id.toolbar_my_wallet_withdraw;
      Toolbar toolbarMyWalletWithdraw = rootView.findViewById(id);
      if (toolbarMyWalletWithdraw == null) {
        break missingId;
      }

      id = R.id.withdraw_list_cclist;
      CCList withdrawListCclist = rootView.findViewById(id);
      if (withdrawListCclist == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new ActivityMyWalletWithdrawListBinding((RelativeLayout) rootView,
          toolbarMyWalletWithdraw, withdrawListCclist);
    }
    // Reached only when a break leaves the block. Converts the failing id to its resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
