/*
 * Binds the item_district layout: a LinearLayout root, which is also exposed as baseLayout, and a
 * disNameTv text view. inflate produces the tree and hands it to bind. bind casts the root and
 * finds the single child by id, and fails with a named exception if the child is missing.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ItemDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, so baseLayout and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextView disNameTv;

  private ItemDistrictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseLayout,
      @NonNull TextView disNameTv) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.disNameTv = disNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any non-null inflater satisfies instanceof, so the layout, the parent and false go to
    // XMLParseInstrumentation.inflate, and that call never attaches the view.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_district, parent, false)
        : inflater.inflate(R.layout.item_district, parent, false);
    // Attaching is done here by addView; a null parent with attachToParent set to true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistrictBinding bind(@NonNull View rootView) {
    // The cast happens before the child lookup, so a root of another type fails with
    // ClassCastException and never reaches the missing-view message.
    LinearLayout baseLayout = (LinearLayout) rootView;

    int id;
    // disNameTv is the only lookup; when it returns null, id still holds R.id.disNameTv, and that
    // resource name is used in the exception.
    missingId: {
      id = R.id.disNameTv;
      TextView disNameTv = ViewBindings.findChildViewById(rootView, id);
      if (disNameTv == null) {
        break missingId;
      }

      return new ItemDistrictBinding((LinearLayout) rootView, baseLayout, disNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
