/*
 * Binds the views of the fragment_publish layout to typed fields so callers can reach them without
 * searching the tree themselves. Either inflate overload builds the view tree and passes the root
 * to bind. bind looks up each required child by id and throws, naming the first one it cannot
 * find. The result holds the root ConstraintLayout, two ImageViews and a FrameLayout, each set
 * once in the private constructor.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class FragmentPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView publishDialogClose;

  @NonNull
  public final FrameLayout publishDialogParent;

  /**
   * Only bind calls this, and it does so after every lookup has succeeded, so no field is ever
   * null.
   */
  private FragmentPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView publishDialogClose,
      @NonNull FrameLayout publishDialogParent) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.publishDialogClose = publishDialogClose;
    this.publishDialogParent = publishDialogParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any non-null inflater passes the instanceof test, so the tree is built through
    // XMLParseInstrumentation.inflate with the layout, the parent and false; the view is not
    // attached to the parent at this step.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.fragment_publish, parent, false)
        : inflater.inflate(R.layout.fragment_publish, parent, false);
    // The view is attached here by addView instead, so a true flag with a null parent ends in a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the first missing view; if imageView4
    // is found but publish_dialog_close is not, id holds R.id.publish_dialog_close and that name
    // goes into the message.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.publish_dialog_close;
      ImageView publishDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (publishDialogClose == null) {
        break missingId;
      }

      id = R.id.publish_dialog_parent;
      FrameLayout publishDialogParent = ViewBindings.findChildViewById(rootView, id);
      if (publishDialogParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the inflated layout is not a
      // ConstraintLayout.
      return new FragmentPublishBinding((ConstraintLayout) rootView, imageView4,
          publishDialogClose, publishDialogParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
