/*
 * Binds the item_country layout, whose LinearLayout root also fills the baseLayout field, together
 * with its single required child, disNameTv. inflate creates the tree and passes it to bind. bind
 * casts the root and then resolves the text view by id, throwing if it is absent.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the root view itself, not a child; it is the same reference that getRoot() returns.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextView disNameTv;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseLayout,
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
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null inflater always passes instanceof, so XMLParseInstrumentation.inflate receives
    // the layout, the parent and false.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_country, parent, false)
        : inflater.inflate(R.layout.item_country, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the id check.
    LinearLayout baseLayout = (LinearLayout) rootView;

    int id;
    // There is one required child: if disNameTv is absent, id stays at R.id.disNameTv and the
    // exception names it.
    missingId: {
      id = R.id.disNameTv;
      TextView disNameTv = ViewBindings.findChildViewById(rootView, id);
      if (disNameTv == null) {
        break missingId;
      }

      return new ItemCountryBinding((LinearLayout) rootView, baseLayout, disNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
