/*
 * Binds the dialog_invite layout: a LinearLayout root with four TextViews held in cancleTv,
 * configTv, descTv and titleTv. inflate creates the view tree and passes it to bind. bind fetches
 * each child by id in that order and returns a binding, or throws naming the first id absent.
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

public final class DialogInviteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancleTv;

  public final TextView configTv;

  public final TextView descTv;

  public final TextView titleTv;

  private DialogInviteBinding(LinearLayout rootView, TextView cancleTv, TextView configTv,
      TextView descTv, TextView titleTv) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.configTv = configTv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInviteBinding inflate(LayoutInflater inflater) {
    // Yields a tree not yet in any hierarchy; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  public static DialogInviteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachment off and added by hand below; a null parent with
    // attachToParent true fails at addView.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // cancleTv is resolved first, so it is the id reported when several children are missing at
      // once.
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

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogInviteBinding((LinearLayout) rootView, cancleTv, configTv, descTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
