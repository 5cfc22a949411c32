/*
 * Holds typed references to the LinearLayout root of the view_dialog layout and to its content and
 * title TextViews. Both inflate methods end in bind. bind can also wrap a root that was inflated
 * elsewhere. Either way, each child is found once, and later code reads it through the public
 * fields.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewDialogContentTv;

  @NonNull
  public final TextView viewDialogTitleTv;

  private ViewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewDialogContentTv, @NonNull TextView viewDialogTitleTv) {
    this.rootView = rootView;
    this.viewDialogContentTv = viewDialogContentTv;
    this.viewDialogTitleTv = viewDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attach is set to false, so the
    // view is added at most once, by the step below. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.view_dialog_content_tv;
      TextView viewDialogContentTv = rootView.findViewById(id);
      if (viewDialogContentTv == null) {
        break missingId;
      }

      id = R.id.view_dialog_title_tv;
      TextView viewDialogTitleTv = rootView.findViewById(id);
      if (viewDialogTitleTv == null) {
        break missingId;
      }

      return new ViewDialogBinding((LinearLayout) rootView, viewDialogContentTv,
          viewDialogTitleTv);
    }
    // The break leaves id at the first lookup that failed, for example the title ID when only the
    // title is absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
