/*
 * Binds the bottom_tab_item_layout layout: a ConstraintLayout root holding a Group, an ImageView,
 * an AUBadgeView, a LottieAnimationView and a TextView. inflate creates the tree and calls bind.
 * bind resolves the five children by id in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. Otherwise all five go into one binding whose fields are
 * final.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class BottomTabItemLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group refers to other views by id; here it is looked up like any other
   * child and must be present.
   */
  public final Group group2;

  public final ImageView imageView;

  public final AUBadgeView readPoint;

  public final LottieAnimationView tabLottie;

  public final TextView textView;

  private BottomTabItemLayoutBinding(ConstraintLayout rootView, Group group2,
      ImageView imageView, AUBadgeView readPoint, LottieAnimationView tabLottie,
      TextView textView) {
    this.rootView = rootView;
    this.group2 = group2;
    this.imageView = imageView;
    this.readPoint = readPoint;
    this.tabLottie = tabLottie;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomTabItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomTabItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to inflation; the view is added to parent by hand below, so
    // parent must be non-null in that case.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.bottom_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomTabItemLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Lookup order is group2, imageView, readPoint, tabLottie, textView. With several ids
      // missing, only the earliest in this order appears in the exception.
      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.readPoint;
      AUBadgeView readPoint = ViewBindings.findChildViewById(rootView, id);
      if (readPoint == null) {
        break missingId;
      }

      id = R.id.tabLottie;
      LottieAnimationView tabLottie = ViewBindings.findChildViewById(rootView, id);
      if (tabLottie == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the passed view is of another
      // type. All five children are already known to be non-null at this point.
      return new BottomTabItemLayoutBinding((ConstraintLayout) rootView, group2, imageView,
          readPoint, tabLottie, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
