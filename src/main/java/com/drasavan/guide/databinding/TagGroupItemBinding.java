/*
 * Binds the tag_group_item layout, a LinearLayout root holding a FlowLayout and a TextView, and
 * exposes both as final fields. Inflation goes through bind, which throws a NullPointerException
 * naming the first id it cannot find.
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
import com.drasavan.guide.common.widget.FlowLayout;

import androidx.viewbinding.ViewBinding;

public final class TagGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FlowLayout, so the lookup in bind is checked against that class; a different view
   * class at this id fails with ClassCastException at the assignment, before the null check.
   */
  @NonNull
  public final FlowLayout videoTagsLayout;

  @NonNull
  public final TextView videoTagsTypeName;

  private TagGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout videoTagsLayout, @NonNull TextView videoTagsTypeName) {
    this.rootView = rootView;
    this.videoTagsLayout = videoTagsLayout;
    this.videoTagsTypeName = videoTagsTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here. The root is added to it only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.tag_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.video_tags_layout;
      FlowLayout videoTagsLayout = rootView.findViewById(id);
      if (videoTagsLayout == null) {
        break missingId;
      }

      id = R.id.video_tags_type_name;
      TextView videoTagsTypeName = rootView.findViewById(id);
      if (videoTagsTypeName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Calling bind on any other
      // view type fails here, even if that view contains both ids.
      return new TagGroupItemBinding((LinearLayout) rootView, videoTagsLayout, videoTagsTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
