/*
 * Wraps the cc_refresh_footer_layout view tree: a ConstraintLayout root with one ProgressBar found
 * by id. inflate builds the tree, attaches it if asked, and then calls bind. bind either resolves
 * progressBar2 or throws an exception that names it. The constructor is private, so bind is the
 * only place instances are created.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class CcRefreshFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  private CcRefreshFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcRefreshFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcRefreshFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the footer root as the returned view. Adding it to
    // the parent is done by the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cc_refresh_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcRefreshFooterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.progressBar2;
      // A view with this id that is not a ProgressBar fails with ClassCastException, not with the
      // missing-view exception below.
      ProgressBar progressBar2 = rootView.findViewById(R.id.progressBar2);
      if (progressBar2 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails this cast.
      return new CcRefreshFooterLayoutBinding((ConstraintLayout) rootView, progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
