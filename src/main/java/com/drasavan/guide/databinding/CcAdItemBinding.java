/*
 * Holds the two TextViews of the cc_ad_item layout together with its RelativeLayout root. inflate
 * creates the tree and passes the root to bind. bind looks up cc_ad_item_text and then
 * cc_ad_page_nav_icon, and throws, naming the first id it could not find, if either one is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class CcAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ccAdItemText;

  @NonNull
  public final TextView ccAdPageNavIcon;

  private CcAdItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ccAdItemText,
      @NonNull TextView ccAdPageNavIcon) {
    this.rootView = rootView;
    this.ccAdItemText = ccAdItemText;
    this.ccAdPageNavIcon = ccAdPageNavIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done separately below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cc_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcAdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // If both views are absent, cc_ad_item_text is reported because it is checked first. A view
    // with either id that is not a TextView fails with ClassCastException instead.
    missingId: {
      id = R.id.cc_ad_item_text;
      TextView ccAdItemText = rootView.findViewById(R.id.cc_ad_item_text);
      if (ccAdItemText == null) {
        break missingId;
      }

      id = R.id.cc_ad_page_nav_icon;
      TextView ccAdPageNavIcon = rootView.findViewById(R.id.cc_ad_page_nav_icon);
      if (ccAdPageNavIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CcAdItemBinding((RelativeLayout) rootView, ccAdItemText, ccAdPageNavIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
