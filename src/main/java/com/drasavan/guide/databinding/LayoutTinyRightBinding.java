/*
 * Binds the layout_tiny_right layout: a FrameLayout root with close and more ImageViews and an
 * option_bg LinearLayout. inflate builds the tree, adds it to the parent when asked, and calls
 * bind. bind finds the three children by id in order and throws, naming the first one that is
 * missing, so a binding only exists with all three present.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class LayoutTinyRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout optionBg;

  /**
   * Only bind calls this, once close, more and optionBg have all been found.
   */
  private LayoutTinyRightBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ImageView more, @NonNull LinearLayout optionBg) {
    this.rootView = rootView;
    this.close = close;
    this.more = more;
    this.optionBg = optionBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTinyRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTinyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null inflater always passes the instanceof test, so XMLParseInstrumentation.inflate is
    // called with the layout, the parent and false.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.layout_tiny_right, parent, false)
        : inflater.inflate(R.layout.layout_tiny_right, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTinyRightBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go close, more, option_bg; if more is missing, id holds R.id.more when the block
    // is left, and option_bg is not searched for.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.option_bg;
      LinearLayout optionBg = ViewBindings.findChildViewById(rootView, id);
      if (optionBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new LayoutTinyRightBinding((FrameLayout) rootView, close, more, optionBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
