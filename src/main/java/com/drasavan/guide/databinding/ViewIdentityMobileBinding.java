/*
 * Wraps the view_identity_mobile layout: a ConstraintLayout root whose eight required children are
 * an EditText, an ImageView, three TextViews and three plain Views. The inflate overloads inflate
 * the layout and send the root through bind. bind resolves the children by ID in a fixed order and
 * builds the binding, or throws a NullPointerException naming the first child that is absent. The
 * binding does not change once built, and its fields point at live views in the tree.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ViewIdentityMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titleTv;

  /**
   * view and view2 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ViewIdentityMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull ImageView imageView2, @NonNull EditText inputEt,
      @NonNull View lineView, @NonNull TextView textView3, @NonNull TextView titleTv,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.imageView2 = imageView2;
    this.inputEt = inputEt;
    this.lineView = lineView;
    this.textView3 = textView3;
    this.titleTv = titleTv;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the return value is the inflated root. Adding it to parent is left to
    // the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_identity_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The eight lookups follow the order of the constructor parameters. For example, if imageView2
    // and view2 are both missing, the block stops at imageView2, the second lookup, and only that
    // ID is reported.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight children are found.
      return new ViewIdentityMobileBinding((ConstraintLayout) rootView, errorMessage, imageView2,
          inputEt, lineView, textView3, titleTv, view, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
