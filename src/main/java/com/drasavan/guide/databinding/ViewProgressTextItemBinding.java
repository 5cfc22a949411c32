/*
 * Binds view_progress_text_item, a LinearLayout row with two TextViews and an ImageView between
 * them in field order. An inflate overload or a direct bind call produces the instance. bind
 * checks each child in turn, and the first missing one stops the search and raises an exception
 * naming it. The root passed to bind becomes getRoot(), so callers add or position that view, not
 * the children.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ViewProgressTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textProgressNumTv;

  @NonNull
  public final ImageView textProgressSymbolIv;

  @NonNull
  public final TextView textProgressTitleTv;

  private ViewProgressTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textProgressNumTv, @NonNull ImageView textProgressSymbolIv,
      @NonNull TextView textProgressTitleTv) {
    this.rootView = rootView;
    this.textProgressNumTv = textProgressNumTv;
    this.textProgressSymbolIv = textProgressSymbolIv;
    this.textProgressTitleTv = textProgressTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent is used twice: here for layout params and again for
    // addView below.
    View root = inflater.inflate(R.layout.view_progress_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressTextItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The order of these lookups only matters for error reporting: the first absent id is the
      // one named in the exception.
      id = R.id.text_progress_num_tv;
      TextView textProgressNumTv = rootView.findViewById(id);
      if (textProgressNumTv == null) {
        break missingId;
      }

      id = R.id.text_progress_symbol_iv;
      ImageView textProgressSymbolIv = rootView.findViewById(id);
      if (textProgressSymbolIv == null) {
        break missingId;
      }

      id = R.id.text_progress_title_tv;
      TextView textProgressTitleTv = rootView.findViewById(id);
      if (textProgressTitleTv == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast; the children may be nested anywhere
      // below it, since findViewById searches the whole subtree.
      return new ViewProgressTextItemBinding((LinearLayout) rootView, textProgressNumTv,
          textProgressSymbolIv, textProgressTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; callers
    // catching failures from bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
