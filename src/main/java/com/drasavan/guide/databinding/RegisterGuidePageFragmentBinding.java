/*
 * Gives typed access to the views of the register_guide_page_fragment layout: a ConstraintLayout
 * root holding a button TextView, a label TextView and a RecyclerView. Inflating goes through
 * bind, which finds the three children by ID and builds the holder, or throws naming the first one
 * that is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class RegisterGuidePageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView registerReadyBtn;

  @NonNull
  public final TextView registerReadyLabel;

  @NonNull
  public final RecyclerView registerReadyList;

  private RegisterGuidePageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView registerReadyBtn, @NonNull TextView registerReadyLabel,
      @NonNull RecyclerView registerReadyList) {
    this.rootView = rootView;
    this.registerReadyBtn = registerReadyBtn;
    this.registerReadyLabel = registerReadyLabel;
    this.registerReadyList = registerReadyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGuidePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGuidePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's ConstraintLayout root instead of parent; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.register_guide_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGuidePageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // The order is button, label, list. If only the list is missing, the first two lookups
    // succeed, id ends as R.id.register_ready_list, and that name appears in the message.
    missingId: {
      id = R.id.register_ready_btn;
      TextView registerReadyBtn = rootView.findViewById(id);
      if (registerReadyBtn == null) {
        break missingId;
      }

      id = R.id.register_ready_label;
      TextView registerReadyLabel = rootView.findViewById(id);
      if (registerReadyLabel == null) {
        break missingId;
      }

      id = R.id.register_ready_list;
      RecyclerView registerReadyList = rootView.findViewById(id);
      if (registerReadyList == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new RegisterGuidePageFragmentBinding((ConstraintLayout) rootView, registerReadyBtn,
          registerReadyLabel, registerReadyList);
    }
    // Only the single ID that failed is named, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
