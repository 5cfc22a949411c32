/*
 * Binds the badge_layout layout, whose root is itself an AUBadgeView, so the binding exposes that
 * one view as both root and badge. inflate builds the tree and bind wraps it.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alipay.mobile.antui.badge.AUBadgeView;
import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class BadgeLayoutBinding implements ViewBinding {
  private final AUBadgeView rootView;

  /**
   * This is the same object as rootView, since the layout has no separate child to look up.
   */
  public final AUBadgeView badge;

  private BadgeLayoutBinding(AUBadgeView rootView, AUBadgeView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  public AUBadgeView getRoot() {
    return rootView;
  }

  public static BadgeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BadgeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BadgeLayoutBinding bind(View rootView) {
    // No child lookup happens here, so the only check is that a view was given at all. A view of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AUBadgeView badge = (AUBadgeView) rootView;

    return new BadgeLayoutBinding((AUBadgeView) rootView, badge);
  }
}
