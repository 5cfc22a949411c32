/*
 * Binds the fragment_offline_pkg layout, whose FrameLayout root must contain one FrameLayout
 * descendant with the hbc_root_layout id. inflate creates the root and bind checks that one view,
 * so the binding always holds both the root and that child.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentOfflinePkgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hbcRootLayout;

  private FragmentOfflinePkgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hbcRootLayout) {
    this.rootView = rootView;
    this.hbcRootLayout = hbcRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflinePkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflinePkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through the monitoring SDK whenever an inflater is given.
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.fragment_offline_pkg, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_offline_pkg, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflinePkgBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, not the root itself, so this id must be
    // on a nested view. A root carrying the id alone still counts as missing.
    FrameLayout hbcRootLayout = ViewBindings.findChildViewById(rootView, R.id.hbc_root_layout);
    if (hbcRootLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hbc_root_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout; any other root type throws ClassCastException here, after
    // the child check has passed.
    return new FragmentOfflinePkgBinding((FrameLayout) rootView, hbcRootLayout);
  }
}
