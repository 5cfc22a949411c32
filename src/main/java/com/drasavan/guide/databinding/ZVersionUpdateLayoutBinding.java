/*
 * Binds the z_version_update_layout layout. inflate builds it, optionally adds it to a parent, and
 * hands the root to bind. bind requires a ProgressBar with ID version_update_progress and a
 * TextView with ID version_update_step under a RelativeLayout root. Code that drives the layout
 * sets progress and text through the two public fields.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class ZVersionUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a ProgressBar, since findChildViewById's result is cast to the declared type. A view
   * of another class with this ID throws ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar versionUpdateProgress;

  @NonNull
  public final TextView versionUpdateStep;

  /**
   * Private and only reached once both required views were found, which keeps every field
   * non-null.
   */
  private ZVersionUpdateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar versionUpdateProgress, @NonNull TextView versionUpdateStep) {
    this.rootView = rootView;
    this.versionUpdateProgress = versionUpdateProgress;
    this.versionUpdateStep = versionUpdateStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZVersionUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, then added by addView only when asked. With
   * attachToParent true, parent must not be null.
   */
  @NonNull
  public static ZVersionUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (!(inflater instanceof LayoutInflater)) {
      View root = inflater.inflate(R.layout.z_version_update_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    LayoutInflater layoutInflater = (LayoutInflater) inflater;
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.z_version_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZVersionUpdateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The progress bar is looked up first. A null result breaks out of the block with id still set
    // to version_update_progress, and the text view is never searched.
    missingId: {
      id = R.id.version_update_progress;
      ProgressBar versionUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateProgress == null) {
        break missingId;
      }

      id = R.id.version_update_step;
      TextView versionUpdateStep = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateStep == null) {
        break missingId;
      }

      return new ZVersionUpdateLayoutBinding((RelativeLayout) rootView, versionUpdateProgress,
          versionUpdateStep);
    }
    // Example: a layout holding version_update_progress but no version_update_step reaches here
    // with id equal to R.id.version_update_step. The exception message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
