/*
 * Wraps the view_identity_input layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * an EditText, a plain View, and title and error TextViews. Callers get a binding either by
 * inflating through one of the inflate overloads or by calling bind on a root they inflated
 * themselves. Both routes run the same ID checks. The public fields give direct, final access to
 * the five children for the life of the binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ViewIdentityInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  private ViewIdentityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView errorMessage,
      @NonNull EditText inputEt, @NonNull View lineView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.errorMessage = errorMessage;
    this.inputEt = inputEt;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stands alone until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.view_identity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // Each findViewById searches the whole subtree under rootView, so a child is found however
    // deeply it is nested. The first null ends the block with id naming that child.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewIdentityInputBinding((ConstraintLayout) rootView, constraintLayout2,
          errorMessage, inputEt, lineView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
