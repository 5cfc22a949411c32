/*
 * Gives typed access to the activity_unicorn_service layout: a Toolbar and a FrameLayout held as
 * unicornServiceContainerLayout, under a root LinearLayout. Both inflate overloads create the tree
 * and pass it to bind, which resolves the two views and throws if either is absent.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityUnicornServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout unicornServiceContainerLayout;

  private ActivityUnicornServiceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout unicornServiceContainerLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.unicornServiceContainerLayout = unicornServiceContainerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnicornServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnicornServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind searches the layout root; parent, when given, only supplies
    // LayoutParams unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_unicorn_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnicornServiceBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block so the error can name it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when toolbar was found; a missing toolbar skips this lookup entirely.
      id = R.id.unicorn_service_container_layout;
      FrameLayout unicornServiceContainerLayout = (FrameLayout) rootView.findViewById(id);
      if (unicornServiceContainerLayout == null) {
        break missingId;
      }

      return new ActivityUnicornServiceBinding((LinearLayout) rootView, toolbar,
          unicornServiceContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If unicorn_service_container_layout is absent, id is R.id.unicorn_service_container_layout
    // and the message ends with id/unicorn_service_container_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
