/*
 * Maps fragment_orderarea_select to a binding of its ConstraintLayout root and one FrameLayout
 * child, throwing from bind if that child is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * Binding for R.layout.fragment_orderarea_select: a ConstraintLayout root (its minHeight is set
 * by the dialog) and the FrameLayout that takes the H5 view.
 */
public final class FragmentOrderareaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout publishDialogParent;

  /**
   * Private; only bind creates instances, after confirming the FrameLayout exists.
   */
  private FragmentOrderareaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout publishDialogParent) {
    this.rootView = rootView;
    this.publishDialogParent = publishDialogParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderareaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderareaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated through XMLParseInstrumentation.inflate with attach always false; attaching is left
    // to the addView below.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_orderarea_select, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderareaSelectBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.publish_dialog_parent;
      // Only the root's children are searched, not the root, and a root that is not a ViewGroup
      // makes this return null.
      FrameLayout publishDialogParent = ViewBindings.findChildViewById(rootView, id);
      if (publishDialogParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new FragmentOrderareaSelectBinding((ConstraintLayout) rootView, publishDialogParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
