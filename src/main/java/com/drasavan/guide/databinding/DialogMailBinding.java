/*
 * Binds the dialog_mail layout: a LinearLayout root with two TextViews and an EditText. inflate
 * builds the tree and calls bind. bind finds cancleTv, configTv and inputEt by id in that order,
 * then returns a binding holding them or throws naming the first id not found.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class DialogMailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancleTv;

  public final TextView configTv;

  /**
   * Typed as EditText, so its text can be read or set without a cast.
   */
  public final EditText inputEt;

  private DialogMailBinding(LinearLayout rootView, TextView cancleTv, TextView configTv,
      EditText inputEt) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.configTv = configTv;
    this.inputEt = inputEt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; attaching happens below only when asked, so parent may be null
    // only when attachToParent is false.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMailBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.cancleTv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.configTv;
      TextView configTv = ViewBindings.findChildViewById(rootView, id);
      if (configTv == null) {
        break missingId;
      }

      // inputEt is checked last, yet a layout missing only this view still fails the whole bind.
      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // Throws ClassCastException here if the given root view is not a LinearLayout.
      return new DialogMailBinding((LinearLayout) rootView, cancleTv, configTv, inputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
