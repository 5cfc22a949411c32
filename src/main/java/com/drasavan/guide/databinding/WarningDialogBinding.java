/*
 * Binds warning_dialog, a RelativeLayout holding four TextViews and an inner LinearLayout, to
 * typed fields. inflate builds the views from the layout and passes the root to bind. bind finds
 * the five children by id in field order and constructs the binding only when all are present.
 * Otherwise it throws with the resource name of the first missing one. The fields are final, so a
 * binding keeps pointing at the same views for its lifetime.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class WarningDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvWarningContent;

  @NonNull
  public final TextView tvWarningFirst;

  @NonNull
  public final TextView tvWarningSecond;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * This LinearLayout is a child found by id inside the RelativeLayout root; it is a different
   * view from the one getRoot() returns.
   */
  @NonNull
  public final LinearLayout warningRoot;

  private WarningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvWarningContent, @NonNull TextView tvWarningFirst,
      @NonNull TextView tvWarningSecond, @NonNull TextView tvWarningTitle,
      @NonNull LinearLayout warningRoot) {
    this.rootView = rootView;
    this.tvWarningContent = tvWarningContent;
    this.tvWarningFirst = tvWarningFirst;
    this.tvWarningSecond = tvWarningSecond;
    this.tvWarningTitle = tvWarningTitle;
    this.warningRoot = warningRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root; the view is attached only by the
    // addView call below.
    View root = inflater.inflate(R.layout.warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_warning_content;
      TextView tvWarningContent = rootView.findViewById(id);
      if (tvWarningContent == null) {
        break missingId;
      }

      id = R.id.tv_warning_first;
      TextView tvWarningFirst = rootView.findViewById(id);
      if (tvWarningFirst == null) {
        break missingId;
      }

      id = R.id.tv_warning_second;
      TextView tvWarningSecond = rootView.findViewById(id);
      if (tvWarningSecond == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = rootView.findViewById(id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // warning_root is looked up last, so it is named in an error only when all four TextViews
      // were found.
      id = R.id.warning_root;
      LinearLayout warningRoot = rootView.findViewById(id);
      if (warningRoot == null) {
        break missingId;
      }

      // The outer view must be a RelativeLayout; the cast fails for any other root type even if
      // all five children exist.
      return new WarningDialogBinding((RelativeLayout) rootView, tvWarningContent, tvWarningFirst,
          tvWarningSecond, tvWarningTitle, warningRoot);
    }
    // For example, a layout missing only tv_warning_second yields a message ending in
    // "id/tv_warning_second".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
