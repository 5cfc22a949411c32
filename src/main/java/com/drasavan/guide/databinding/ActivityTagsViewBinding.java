/*
 * Gives typed access to the activity_tags_view layout: a Toolbar, a RecyclerView held as
 * videoTagList and a TextView held as videoTagsOk, under a root LinearLayout. The inflate
 * overloads create the tree and pass it to bind, which resolves the three views in order and only
 * then calls the private constructor. getRoot returns the same root bind was given.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityTagsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView videoTagList;

  @NonNull
  public final TextView videoTagsOk;

  /**
   * Stores the views exactly as bind found them; the fields are final, so the references never
   * change afterwards.
   */
  private ActivityTagsViewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView videoTagList, @NonNull TextView videoTagsOk) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoTagList = videoTagList;
    this.videoTagsOk = videoTagsOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tags_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go toolbar, video_tag_list, video_tags_ok; the first null stops the sequence and
      // leaves id pointing at that view.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_tag_list;
      RecyclerView videoTagList = (RecyclerView) rootView.findViewById(id);
      if (videoTagList == null) {
        break missingId;
      }

      id = R.id.video_tags_ok;
      TextView videoTagsOk = (TextView) rootView.findViewById(id);
      if (videoTagsOk == null) {
        break missingId;
      }

      return new ActivityTagsViewBinding((LinearLayout) rootView, toolbar, videoTagList,
          videoTagsOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A view under one of these ids with the wrong class fails earlier at its cast with
    // ClassCastException, not with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
