/*
 * Wraps the view_input_password layout, a RelativeLayout holding an EditText and an ImageView, so
 * callers can use typed fields instead of repeated id lookups. Either inflate overload builds the
 * view tree from the layout and passes its root to bind. bind can also be called directly on a
 * tree already built from this layout. bind finds both children before constructing anything, so a
 * binding it returns has no null fields.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ViewInputPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText pwInputEt;

  @NonNull
  public final ImageView pwInputShowIv;

  private ViewInputPasswordBinding(@NonNull RelativeLayout rootView, @NonNull EditText pwInputEt,
      @NonNull ImageView pwInputShowIv) {
    this.rootView = rootView;
    this.pwInputEt = pwInputEt;
    this.pwInputShowIv = pwInputShowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets LayoutInflater build layout params from the
    // parent without adding the view yet. Adding happens in the next step, and only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.view_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.pw_input_et;
      // The search covers rootView and all its descendants, so the EditText may sit at any depth
      // under the root.
      EditText pwInputEt = rootView.findViewById(id);
      if (pwInputEt == null) {
        break missingId;
      }

      id = R.id.pw_input_show_iv;
      ImageView pwInputShowIv = rootView.findViewById(id);
      if (pwInputShowIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException here instead of NullPointerException.
      return new ViewInputPasswordBinding((RelativeLayout) rootView, pwInputEt, pwInputShowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
