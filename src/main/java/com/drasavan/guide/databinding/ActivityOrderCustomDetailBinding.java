/*
 * Holds typed references to the custom order detail layout: a RelativeLayout root, two TextViews
 * and a Toolbar. inflate builds the layout and hands its root to bind. bind checks the three
 * children in order and either returns a fully set binding or throws a NullPointerException naming
 * the first ID not found.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOrderCustomDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customOrderContent;

  @NonNull
  public final TextView customOrderTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOrderCustomDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customOrderContent, @NonNull TextView customOrderTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customOrderContent = customOrderContent;
    this.customOrderTitle = customOrderTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root rather than the parent; when
    // attaching is requested it is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_order_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCustomDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report which ID failed.
    int id;
    // A missing view breaks out to the error thrown below.
    missingId: {
      id = R.id.custom_order_content;
      TextView customOrderContent = rootView.findViewById(id);
      if (customOrderContent == null) {
        break missingId;
      }

      id = R.id.custom_order_title;
      TextView customOrderTitle = rootView.findViewById(id);
      if (customOrderTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all three lookups are non-null; the cast requires the layout root to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityOrderCustomDetailBinding((RelativeLayout) rootView, customOrderContent,
          customOrderTitle, toolbar);
    }
    // With custom_order_title absent, for example, the block exits after the second lookup and the
    // message ends in "id/custom_order_title", even if toolbar is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
