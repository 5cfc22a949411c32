/*
 * Binds the activity_invite layout, whose root FrameLayout is its only bound view; inflate calls
 * bind on the inflated root.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * Binding for R.layout.activity_invite, a page with no views of its own: the invitations show in
 * dialogs above it.
 */
public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityInviteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the new view, not the parent; attaching follows
    // only when asked.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is caught here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child views are looked up; a root that is not a FrameLayout throws ClassCastException.
    return new ActivityInviteBinding((FrameLayout) rootView);
  }
}
