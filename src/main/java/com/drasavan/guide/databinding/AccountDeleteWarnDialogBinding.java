/*
 * Binds the account_delete_warn_dialog layout, whose root is a FrameLayout, to three typed
 * TextView fields. The inflate overloads inflate the layout and delegate to bind, and bind also
 * accepts a root the caller has already inflated. All three views must be present. Lookups run in
 * field order, and the first missing id is reported in a NullPointerException.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are immutable; the private constructor is reached only through bind, after every
 * lookup has succeeded.
 */
public final class AccountDeleteWarnDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteAccountWarnCancel;

  @NonNull
  public final TextView deleteAccountWarnRegister;

  @NonNull
  public final TextView privatePolicyTitle;

  private AccountDeleteWarnDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deleteAccountWarnCancel, @NonNull TextView deleteAccountWarnRegister,
      @NonNull TextView privatePolicyTitle) {
    this.rootView = rootView;
    this.deleteAccountWarnCancel = deleteAccountWarnCancel;
    this.deleteAccountWarnRegister = deleteAccountWarnRegister;
    this.privatePolicyTitle = privatePolicyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeleteWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeleteWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_delete_warn_dialog, parent, false);
    // The view is attached by hand after inflation; a true flag with a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeleteWarnDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete_account_warn_cancel;
      // findViewById searches rootView and its descendants. If the view with this id is not a
      // TextView, the assignment throws ClassCastException instead of reaching the null check.
      TextView deleteAccountWarnCancel = rootView.findViewById(id);
      if (deleteAccountWarnCancel == null) {
        break missingId;
      }

      id = R.id.delete_account_warn_register;
      TextView deleteAccountWarnRegister = rootView.findViewById(id);
      if (deleteAccountWarnRegister == null) {
        break missingId;
      }

      id = R.id.private_policy_title;
      TextView privatePolicyTitle = rootView.findViewById(id);
      if (privatePolicyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new AccountDeleteWarnDialogBinding((FrameLayout) rootView, deleteAccountWarnCancel,
          deleteAccountWarnRegister, privatePolicyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
