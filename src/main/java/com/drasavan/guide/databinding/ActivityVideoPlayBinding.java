/*
 * Wraps the activity_video_play layout with typed references to its toolbar, publish text view and
 * player view. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * every required child by ID and builds the instance only if all of them are found; otherwise it
 * throws an exception that names the first missing ID.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garravex.aliyun.widget.CCPlayerView;
import com.drasavan.guide.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView videoPublishBtn;

  @NonNull
  public final CCPlayerView videoView;

  private ActivityVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView videoPublishBtn, @NonNull CCPlayerView videoView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoPublishBtn = videoPublishBtn;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the first ID that was not
    // found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_publish_btn;
      TextView videoPublishBtn = rootView.findViewById(id);
      if (videoPublishBtn == null) {
        break missingId;
      }

      id = R.id.video_view;
      CCPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityVideoPlayBinding((FrameLayout) rootView, toolbar, videoPublishBtn,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
