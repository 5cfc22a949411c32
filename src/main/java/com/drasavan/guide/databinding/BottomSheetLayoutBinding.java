/*
 * Binds the bottom_sheet_layout layout: a LinearLayout root with two TextViews, dialogBtn and
 * dialogBtnCancel. The inflate overloads create the tree and hand it to bind. bind finds both
 * children by id in that order and builds the binding, or throws naming the first one missing.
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

public final class BottomSheetLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogBtn;

  public final TextView dialogBtnCancel;

  private BottomSheetLayoutBinding(LinearLayout rootView, TextView dialogBtn,
      TextView dialogBtnCancel) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogBtnCancel = dialogBtnCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetLayoutBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached tree; the caller is responsible for placing getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  public static BottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached, then added below only if asked. A null parent with
    // attachToParent true fails at addView.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // dialogBtn is checked before dialogBtnCancel, so if both are missing the error names
      // dialogBtn.
      id = R.id.dialogBtn;
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialogBtnCancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, dialogBtn, dialogBtnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
