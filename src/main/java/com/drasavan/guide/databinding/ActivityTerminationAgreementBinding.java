/*
 * Gives typed access to the activity_termination_agreement layout, whose root is a
 * ConstraintLayout holding four TextViews: terminationCustomerService, terminationLogout,
 * terminationSubTitle and terminationTitle. Creation goes through bind, either directly or after
 * one of the inflate overloads builds the tree. bind checks every required view before
 * constructing the binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityTerminationAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView terminationCustomerService;

  @NonNull
  public final TextView terminationLogout;

  @NonNull
  public final TextView terminationSubTitle;

  @NonNull
  public final TextView terminationTitle;

  private ActivityTerminationAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView terminationCustomerService, @NonNull TextView terminationLogout,
      @NonNull TextView terminationSubTitle, @NonNull TextView terminationTitle) {
    this.rootView = rootView;
    this.terminationCustomerService = terminationCustomerService;
    this.terminationLogout = terminationLogout;
    this.terminationSubTitle = terminationSubTitle;
    this.terminationTitle = terminationTitle;
  }

  /**
   * Returns the ConstraintLayout passed to bind; the narrower return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminationAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when a parent exists, so the result is always the
    // layout root; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_termination_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminationAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four ids are checked in this fixed order, and the first one that findViewById cannot
      // resolve under rootView ends the search.
      id = R.id.termination_customer_service;
      TextView terminationCustomerService = (TextView) rootView.findViewById(id);
      if (terminationCustomerService == null) {
        break missingId;
      }

      id = R.id.termination_logout;
      TextView terminationLogout = (TextView) rootView.findViewById(id);
      if (terminationLogout == null) {
        break missingId;
      }

      id = R.id.termination_sub_title;
      TextView terminationSubTitle = (TextView) rootView.findViewById(id);
      if (terminationSubTitle == null) {
        break missingId;
      }

      id = R.id.termination_title;
      TextView terminationTitle = (TextView) rootView.findViewById(id);
      if (terminationTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after all lookups succeeded.
      return new ActivityTerminationAgreementBinding((ConstraintLayout) rootView,
          terminationCustomerService, terminationLogout, terminationSubTitle, terminationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With termination_sub_title missing, the first two checks pass, id is left at
    // R.id.termination_sub_title and the exception names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
