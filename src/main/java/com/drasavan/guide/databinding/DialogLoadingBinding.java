/*
 * Gives direct access to the views of the dialog_loading layout, whose root is a FrameLayout
 * holding a LinearLayout and a TextView. Both inflate overloads funnel into bind, so the same id
 * checks apply whether the tree is freshly inflated or already exists.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

/**
 * An instance exists only after every required child was found, so each public field is non-null
 * for the binding's lifetime.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingDialogLayout;

  @NonNull
  public final TextView loadingDialogTv;

  private DialogLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loadingDialogLayout, @NonNull TextView loadingDialogTv) {
    this.rootView = rootView;
    this.loadingDialogLayout = loadingDialogLayout;
    this.loadingDialogTv = loadingDialogTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path below, with id still holding the value that failed.
    missingId: {
      id = R.id.loading_dialog_layout;
      LinearLayout loadingDialogLayout = rootView.findViewById(R.id.loading_dialog_layout);
      if (loadingDialogLayout == null) {
        break missingId;
      }

      id = R.id.loading_dialog_tv;
      TextView loadingDialogTv = rootView.findViewById(R.id.loading_dialog_tv);
      if (loadingDialogTv == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout at the top of the layout.
      return new DialogLoadingBinding((FrameLayout) rootView, loadingDialogLayout, loadingDialogTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
