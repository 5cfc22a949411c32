/*
 * Binds studio_audit_init_layout, whose root is a FrameLayout rather than a LinearLayout, and
 * exposes its three text views. inflate creates the tree unattached, adds it to the parent on
 * request and passes the root to bind. bind resolves the button, subtitle and title ids in that
 * order and throws NullPointerException naming the first one missing.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class StudioAuditInitLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView studioInitBtn;

  @NonNull
  public final TextView studioInitSubTitle;

  @NonNull
  public final TextView studioInitTitle;

  private StudioAuditInitLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView studioInitBtn, @NonNull TextView studioInitSubTitle,
      @NonNull TextView studioInitTitle) {
    this.rootView = rootView;
    this.studioInitBtn = studioInitBtn;
    this.studioInitSubTitle = studioInitSubTitle;
    this.studioInitTitle = studioInitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioAuditInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioAuditInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.studio_audit_init_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioAuditInitLayoutBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.studio_init_btn;
      TextView studioInitBtn = rootView.findViewById(id);
      if (studioInitBtn == null) {
        break missingId;
      }

      id = R.id.studio_init_sub_title;
      TextView studioInitSubTitle = rootView.findViewById(id);
      if (studioInitSubTitle == null) {
        break missingId;
      }

      id = R.id.studio_init_title;
      TextView studioInitTitle = rootView.findViewById(id);
      if (studioInitTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, matching the field type.
      return new StudioAuditInitLayoutBinding((FrameLayout) rootView, studioInitBtn,
          studioInitSubTitle, studioInitTitle);
    }
    // id is whatever the last assignment before the break set, i.e. the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
