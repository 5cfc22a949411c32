/*
 * Gives direct references to the three views of the activity_common_web layout inside a
 * RelativeLayout root. inflate creates the tree and hands its root to bind. bind either returns a
 * binding with every field set or throws NullPointerException naming the first absent ID.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.ZWebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZWebView hbcwebview;

  /**
   * In this layout the view with ID toolbar is a TextView, so only TextView members are available
   * through this field.
   */
  @NonNull
  public final TextView toolbar;

  @NonNull
  public final ImageView webBack;

  private ActivityCommonWebBinding(@NonNull RelativeLayout rootView, @NonNull ZWebView hbcwebview,
      @NonNull TextView toolbar, @NonNull ImageView webBack) {
    this.rootView = rootView;
    this.hbcwebview = hbcwebview;
    this.toolbar = toolbar;
    this.webBack = webBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    int id;
    // The order is hbcwebview, toolbar, then web_back. A null result at any step skips the rest
    // and leaves that step's ID in id for the error message.
    missingId: {
      id = R.id.hbcwebview;
      ZWebView hbcwebview = rootView.findViewById(id);
      if (hbcwebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_back;
      ImageView webBack = rootView.findViewById(id);
      if (webBack == null) {
        break missingId;
      }

      // The given view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCommonWebBinding((RelativeLayout) rootView, hbcwebview, toolbar, webBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
