/*
 * Wraps the default_empty_layout view tree, a FrameLayout root with three TextViews, in typed
 * fields. inflate builds the tree and calls bind; bind looks up the three ids in order and either
 * builds the binding or throws naming the first missing one, so a returned instance always has
 * every field non-null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class DefaultEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonEmptyView;

  @NonNull
  public final TextView commonNetErrorView;

  @NonNull
  public final TextView commonRefreshView;

  private DefaultEmptyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commonEmptyView, @NonNull TextView commonNetErrorView,
      @NonNull TextView commonRefreshView) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.commonNetErrorView = commonNetErrorView;
    this.commonRefreshView = commonRefreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static DefaultEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root that bind expects; if an
    // attach is asked for, it follows by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.default_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.common_empty_view;
      TextView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.common_net_error_view;
      TextView commonNetErrorView = rootView.findViewById(id);
      if (commonNetErrorView == null) {
        break missingId;
      }

      id = R.id.common_refresh_view;
      TextView commonRefreshView = rootView.findViewById(id);
      if (commonRefreshView == null) {
        break missingId;
      }

      // Example: with all three children present and a FrameLayout root, this is the only return;
      // a LinearLayout root would throw ClassCastException here instead.
      return new DefaultEmptyLayoutBinding((FrameLayout) rootView, commonEmptyView,
          commonNetErrorView, commonRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
