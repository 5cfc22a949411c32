/*
 * Wraps the register_item_view layout, a LinearLayout root with title and subtitle TextViews, in a
 * holder with final fields. Both inflate paths end in bind, which either returns a filled holder
 * or throws naming the missing view.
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

import com.drasavan.guide.R;

public final class RegisterItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerItemSubTitle;

  @NonNull
  public final TextView registerItemTitle;

  private RegisterItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registerItemSubTitle, @NonNull TextView registerItemTitle) {
    this.rootView = rootView;
    this.registerItemSubTitle = registerItemSubTitle;
    this.registerItemTitle = registerItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root, not parent; attaching, when requested, is
    // done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.register_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // The subtitle is looked up before the title. If both are absent, id stays
    // R.id.register_item_sub_title and the title is never searched for.
    missingId: {
      id = R.id.register_item_sub_title;
      TextView registerItemSubTitle = rootView.findViewById(id);
      if (registerItemSubTitle == null) {
        break missingId;
      }

      id = R.id.register_item_title;
      TextView registerItemTitle = rootView.findViewById(id);
      if (registerItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new RegisterItemViewBinding((LinearLayout) rootView, registerItemSubTitle,
          registerItemTitle);
    }
    // The resource name of the ID that failed, in package:type/entry form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
