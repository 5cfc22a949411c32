/*
 * Exposes the fg_webview layout's Toolbar and FrameLayout container under a ConstraintLayout root.
 * Inflating goes through bind just as binding an existing view does, so both ways check that the
 * two children exist before a binding is returned.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class FgWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a FrameLayout container; the binding itself places nothing in it.
   */
  @NonNull
  public final FrameLayout webviewParentLayout;

  @NonNull
  public final Toolbar webviewTitlebar;

  private FgWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webviewParentLayout, @NonNull Toolbar webviewTitlebar) {
    this.rootView = rootView;
    this.webviewParentLayout = webviewParentLayout;
    this.webviewTitlebar = webviewTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes the root's layout
    // parameters, and adding to it happens in the next step when requested.
    View root = inflater.inflate(R.layout.fg_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgWebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.webview_parent_layout;
      FrameLayout webviewParentLayout = rootView.findViewById(R.id.webview_parent_layout);
      if (webviewParentLayout == null) {
        break missingId;
      }

      id = R.id.webview_titlebar;
      // Toolbar here is the androidx appcompat class, so a layout using the platform Toolbar under
      // this id would fail the assignment with ClassCastException.
      Toolbar webviewTitlebar = rootView.findViewById(R.id.webview_titlebar);
      if (webviewTitlebar == null) {
        break missingId;
      }

      return new FgWebviewBinding((ConstraintLayout) rootView, webviewParentLayout,
          webviewTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
