/*
 * Binds R.layout.hbc_webview, whose root is a NestedScrollView holding a FrameLayout that is found
 * by id. inflate builds the tree and calls bind, which returns a binding only if that FrameLayout
 * exists and otherwise throws a NullPointerException with its resource name.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout
 */
public final class HbcWebviewBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, and getRoot returns that type, so callers reach scrolling methods
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout hbcWebviewContainerLayout;

  private HbcWebviewBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout hbcWebviewContainerLayout) {
    this.rootView = rootView;
    this.hbcWebviewContainerLayout = hbcWebviewContainerLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HbcWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static HbcWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hbc_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbcWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    // Even with a single lookup, the block gives one failure path; the return inside it skips the
    // throw.
    missingId: {
      id = R.id.hbc_webview_container_layout;
      FrameLayout hbcWebviewContainerLayout = rootView.findViewById(id);
      if (hbcWebviewContainerLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new HbcWebviewBinding((NestedScrollView) rootView, hbcWebviewContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
