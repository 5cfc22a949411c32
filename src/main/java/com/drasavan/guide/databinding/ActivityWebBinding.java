/*
 * Binds the views of the activity_web layout: a LinearLayout root holding a Toolbar and a
 * FrameLayout. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id, then either returns a binding holding them or throws naming the first id it did not
 * find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ActivityWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout webParent;

  private ActivityWebBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout webParent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webParent = webParent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    // Builds a detached tree: with no parent and attachToParent false, the caller must add getRoot
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_parent;
      FrameLayout webParent = ViewBindings.findChildViewById(rootView, id);
      if (webParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, toolbar, webParent);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
