/*
 * Binds the z_view_toast_layout layout. inflate builds it, optionally adds it to a parent, and
 * passes the root to bind. bind requires one TextView with ID tv_text under a FrameLayout root.
 * Callers set the message through tvText and display getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ZViewToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Located by R.id.tv_text, and it must be a TextView or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView tvText;

  /**
   * Only bind constructs this, and only after tv_text was found, so tvText is never null.
   */
  private ZViewToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZViewToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root with addView when attachToParent is true. That
   * requires a non-null parent, and the returned root is the layout's FrameLayout.
   */
  @NonNull
  public static ZViewToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (!(inflater instanceof LayoutInflater)) {
      View root = inflater.inflate(R.layout.z_view_toast_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    LayoutInflater layoutInflater = (LayoutInflater) inflater;
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.z_view_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZViewToastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_text is the only required child. A null lookup leaves the block with id still set to it
    // and skips the constructor.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ZViewToastLayoutBinding((FrameLayout) rootView, tvText);
    }
    // Reached only when tv_text is absent. getResourceName turns the numeric ID into its
    // package:id/tv_text form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
