/*
 * Wraps the loading_dialog_layout layout. inflate builds the tree and passes its root to bind,
 * which looks up six required children by id. bind stores them with the ConstraintLayout root,
 * which it records twice, once as rootView and once as loadingDialogRoot. A failed lookup makes
 * bind throw with the missing view's resource name, so a returned binding has every field set.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button6;

  /**
   * A ConstraintLayout Group, which is itself a View, so findViewById finds it like any other
   * child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView38;

  /**
   * Always the same object that getRoot returns, because bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout loadingDialogRoot;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  private LoadingDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button6, @NonNull Group group, @NonNull ImageView imageView38,
      @NonNull ConstraintLayout loadingDialogRoot, @NonNull ProgressBar progressBar2,
      @NonNull TextView textView35, @NonNull TextView textView36) {
    this.rootView = rootView;
    this.button6 = button6;
    this.group = group;
    this.imageView38 = imageView38;
    this.loadingDialogRoot = loadingDialogRoot;
    this.progressBar2 = progressBar2;
    this.textView35 = textView35;
    this.textView36 = textView36;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent only for layout params and never attaches. Manual attachment
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Breaking out of this labeled block skips the constructor, leaving id set to the first view
    // that was not found.
    missingId: {
      id = R.id.button6;
      Button button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView38;
      ImageView imageView38 = rootView.findViewById(id);
      if (imageView38 == null) {
        break missingId;
      }

      // No lookup happens here, so this field can never cause the missing-view error. The cast
      // requires the root to be a ConstraintLayout, or it throws ClassCastException.
      ConstraintLayout loadingDialogRoot = (ConstraintLayout) rootView;

      // Lookups continue in field order after the root step. For example, if progressBar2 is
      // absent, the three earlier lookups succeed, id stays at R.id.progressBar2, and only that
      // name is reported.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      return new LoadingDialogLayoutBinding((ConstraintLayout) rootView, button6, group, imageView38,
          loadingDialogRoot, progressBar2, textView35, textView36);
    }
    // getResourceName turns the failing int id into its package:type/entry name, so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
