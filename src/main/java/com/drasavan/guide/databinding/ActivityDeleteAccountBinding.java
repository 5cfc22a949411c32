/*
 * Gives direct references to the views of the activity_delete_account layout, rooted in a
 * RelativeLayout. Callers either inflate the layout, which then calls bind, or call bind on an
 * existing tree. bind checks seven child IDs one by one. It returns an immutable binding only when
 * all of them resolve, and otherwise throws naming the first one missing.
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
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelDeleteAccount;

  @NonNull
  public final TextView deleteAccount;

  /**
   * This field is a container inside the layout, unlike the plain text views around it.
   */
  @NonNull
  public final LinearLayout deleteAccountBottomLayout;

  @NonNull
  public final TextView deleteAccountCondition;

  @NonNull
  public final TextView deleteLabel;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelDeleteAccount, @NonNull TextView deleteAccount,
      @NonNull LinearLayout deleteAccountBottomLayout, @NonNull TextView deleteAccountCondition,
      @NonNull TextView deleteLabel, @NonNull TextView deleteTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelDeleteAccount = cancelDeleteAccount;
    this.deleteAccount = deleteAccount;
    this.deleteAccountBottomLayout = deleteAccountBottomLayout;
    this.deleteAccountCondition = deleteAccountCondition;
    this.deleteLabel = deleteLabel;
    this.deleteTitle = deleteTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. Passing parent lets its layout parameters match that
    // container, and attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, and a null result jumps past the return to the error
    // path. For example, if delete_label and delete_title are both missing, the first four lookups
    // succeed and delete_label is reported, because delete_title is never searched.
    missingId: {
      id = R.id.cancel_delete_account;
      TextView cancelDeleteAccount = rootView.findViewById(id);
      if (cancelDeleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = rootView.findViewById(id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_bottom_layout;
      LinearLayout deleteAccountBottomLayout = rootView.findViewById(id);
      if (deleteAccountBottomLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_condition;
      TextView deleteAccountCondition = rootView.findViewById(id);
      if (deleteAccountCondition == null) {
        break missingId;
      }

      id = R.id.delete_label;
      TextView deleteLabel = rootView.findViewById(id);
      if (deleteLabel == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = rootView.findViewById(id);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all seven views were found. A root that is not a RelativeLayout
      // makes the cast throw ClassCastException.
      return new ActivityDeleteAccountBinding((RelativeLayout) rootView, cancelDeleteAccount,
          deleteAccount, deleteAccountBottomLayout, deleteAccountCondition, deleteLabel,
          deleteTitle, toolbar);
    }
    // The qualified resource name of the failed ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
