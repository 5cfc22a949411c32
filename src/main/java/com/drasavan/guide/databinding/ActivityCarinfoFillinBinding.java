/*
 * Binds the activity_carinfo_fillin layout, whose FrameLayout root holds a FrameLayout container
 * and a TextProgressView, to typed fields. inflate delegates to bind after inflating. bind checks
 * container_layout and then progress_view, and throws NullPointerException naming the first absent
 * id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.TextProgressView;

import androidx.viewbinding.ViewBinding;

public final class ActivityCarinfoFillinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout field kept separate from the root, which getRoot returns instead.
   */
  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Typed as TextProgressView; a view of another class under progress_view makes the lookup
   * assignment throw ClassCastException.
   */
  @NonNull
  public final TextProgressView progressView;

  private ActivityCarinfoFillinBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull TextProgressView progressView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarinfoFillinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarinfoFillinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carinfo_fillin, parent, false);
    // A true flag requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarinfoFillinBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      TextProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root.
      return new ActivityCarinfoFillinBinding((FrameLayout) rootView, containerLayout, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
