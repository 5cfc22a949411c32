/*
 * Binds the dialog_common layout: a LinearLayout root with four TextViews and a plain View held in
 * middleView. Callers get a binding through inflate, which creates the tree, or through bind on an
 * existing tree. bind resolves the five children by id and fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class DialogCommonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView asureButton;

  public final TextView cancelButton;

  public final TextView contentTextview;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  public final View middleView;

  public final TextView titleTextview;

  private DialogCommonBinding(LinearLayout rootView, TextView asureButton, TextView cancelButton,
      TextView contentTextview, View middleView, TextView titleTextview) {
    this.rootView = rootView;
    this.asureButton = asureButton;
    this.cancelButton = cancelButton;
    this.contentTextview = contentTextview;
    this.middleView = middleView;
    this.titleTextview = titleTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated detached and attached afterwards only on request; parent must be
    // non-null when attachToParent is true.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Ids are checked in the order asure_button, cancel_button, content_textview, middleView,
      // title_textview. If, say, cancel_button and title_textview are both absent, the message
      // names cancel_button.
      id = R.id.asure_button;
      TextView asureButton = ViewBindings.findChildViewById(rootView, id);
      if (asureButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.middleView;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new DialogCommonBinding((LinearLayout) rootView, asureButton, cancelButton,
          contentTextview, middleView, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns, with package, type and entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
