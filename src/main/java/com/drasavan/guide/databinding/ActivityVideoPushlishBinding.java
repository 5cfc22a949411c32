/*
 * Binds the activity_video_pushlish layout: a RelativeLayout root plus nineteen typed child views
 * covering title and description inputs, location and tag rows, a thumbnail, upload progress and a
 * publish button. Callers use either inflate overload, both of which end in bind, or call bind
 * directly on a view they already hold. bind resolves each child in a fixed order and stops at the
 * first ID it cannot find, so the instance is built only when every view exists. The fields are
 * final and are fixed at construction, so the binding always reflects the view tree it was bound
 * to.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityVideoPushlishBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView auditStatusFail;

  @NonNull
  public final TextView inputCountText;

  @NonNull
  public final FrameLayout selectVideoView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText videoDescrption;

  @NonNull
  public final RelativeLayout videoLocationLayout;

  @NonNull
  public final TextView videoPlayIcon;

  @NonNull
  public final TextView videoPoiLocation;

  @NonNull
  public final TextView videoPoiLocationIcon;

  @NonNull
  public final TextView videoPoiTagIcon;

  @NonNull
  public final TextView videoPoiTagsName;

  @NonNull
  public final TextView videoPoiTagsTip;

  @NonNull
  public final TextView videoPublishBtn;

  @NonNull
  public final TextView videoPublishGuide;

  @NonNull
  public final RelativeLayout videoTagLayout;

  @NonNull
  public final ImageView videoThumbs;

  @NonNull
  public final EditText videoTitle;

  @NonNull
  public final ProgressBar videoUploadProgress;

  @NonNull
  public final TextView videoUploadProgressText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityVideoPushlishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView auditStatusFail, @NonNull TextView inputCountText,
      @NonNull FrameLayout selectVideoView, @NonNull Toolbar toolbar,
      @NonNull EditText videoDescrption, @NonNull RelativeLayout videoLocationLayout,
      @NonNull TextView videoPlayIcon, @NonNull TextView videoPoiLocation,
      @NonNull TextView videoPoiLocationIcon, @NonNull TextView videoPoiTagIcon,
      @NonNull TextView videoPoiTagsName, @NonNull TextView videoPoiTagsTip,
      @NonNull TextView videoPublishBtn, @NonNull TextView videoPublishGuide,
      @NonNull RelativeLayout videoTagLayout, @NonNull ImageView videoThumbs,
      @NonNull EditText videoTitle, @NonNull ProgressBar videoUploadProgress,
      @NonNull TextView videoUploadProgressText) {
    this.rootView = rootView;
    this.auditStatusFail = auditStatusFail;
    this.inputCountText = inputCountText;
    this.selectVideoView = selectVideoView;
    this.toolbar = toolbar;
    this.videoDescrption = videoDescrption;
    this.videoLocationLayout = videoLocationLayout;
    this.videoPlayIcon = videoPlayIcon;
    this.videoPoiLocation = videoPoiLocation;
    this.videoPoiLocationIcon = videoPoiLocationIcon;
    this.videoPoiTagIcon = videoPoiTagIcon;
    this.videoPoiTagsName = videoPoiTagsName;
    this.videoPoiTagsTip = videoPoiTagsTip;
    this.videoPublishBtn = videoPublishBtn;
    this.videoPublishGuide = videoPublishGuide;
    this.videoTagLayout = videoTagLayout;
    this.videoThumbs = videoThumbs;
    this.videoTitle = videoTitle;
    this.videoUploadProgress = videoUploadProgress;
    this.videoUploadProgressText = videoUploadProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPushlishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML are not applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPushlishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root instead of parent, which bind needs;
    // parent still supplies layout params, and attaching happens on the next lines, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_pushlish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPushlishBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if input_count_text is absent, id equals R.id.input_count_text, and the later
    // lookups are never run.
    missingId: {
      id = R.id.audit_status_fail;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
      TextView auditStatusFail = rootView.findViewById(id);
      if (auditStatusFail == null) {
        break missingId;
      }

      id = R.id.input_count_text;
      TextView inputCountText = rootView.findViewById(id);
      if (inputCountText == null) {
        break missingId;
      }

      id = R.id.select_video_view;
      FrameLayout selectVideoView = rootView.findViewById(id);
      if (selectVideoView == null) {
        break missingId;
      }

      // Several layouts use the toolbar ID, but the lookup is scoped to this root, so a match from
      // another screen cannot be returned.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_descrption;
      EditText videoDescrption = rootView.findViewById(id);
      if (videoDescrption == null) {
        break missingId;
      }

      id = R.id.video_location_layout;
      RelativeLayout videoLocationLayout = rootView.findViewById(id);
      if (videoLocationLayout == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      TextView videoPlayIcon = rootView.findViewById(id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.video_poi_location;
      TextView videoPoiLocation = rootView.findViewById(id);
      if (videoPoiLocation == null) {
        break missingId;
      }

      id = R.id.video_poi_location_icon;
      TextView videoPoiLocationIcon = rootView.findViewById(id);
      if (videoPoiLocationIcon == null) {
        break missingId;
      }

      id = R.id.video_poi_tag_icon;
      TextView videoPoiTagIcon = rootView.findViewById(id);
      if (videoPoiTagIcon == null) {
        break missingId;
      }

      id = R.id.video_poi_tags_name;
      TextView videoPoiTagsName = rootView.findViewById(id);
      if (videoPoiTagsName == null) {
        break missingId;
      }

      id = R.id.video_poi_tags_tip;
      TextView videoPoiTagsTip = rootView.findViewById(id);
      if (videoPoiTagsTip == null) {
        break missingId;
      }

      id = R.id.video_publish_btn;
      TextView videoPublishBtn = rootView.findViewById(id);
      if (videoPublishBtn == null) {
        break missingId;
      }

      id = R.id.video_publish_guide;
      TextView videoPublishGuide = rootView.findViewById(id);
      if (videoPublishGuide == null) {
        break missingId;
      }

      id = R.id.video_tag_layout;
      RelativeLayout videoTagLayout = rootView.findViewById(id);
      if (videoTagLayout == null) {
        break missingId;
      }

      id = R.id.video_thumbs;
      ImageView videoThumbs = rootView.findViewById(id);
      if (videoThumbs == null) {
        break missingId;
      }

      id = R.id.video_title;
      EditText videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_upload_progress;
      ProgressBar videoUploadProgress = rootView.findViewById(id);
      if (videoUploadProgress == null) {
        break missingId;
      }

      id = R.id.video_upload_progress_text;
      TextView videoUploadProgressText = rootView.findViewById(id);
      if (videoUploadProgressText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is handed a view whose root
      // is a different type.
      return new ActivityVideoPushlishBinding((RelativeLayout) rootView, auditStatusFail,
          inputCountText, selectVideoView, toolbar, videoDescrption, videoLocationLayout,
          videoPlayIcon, videoPoiLocation, videoPoiLocationIcon, videoPoiTagIcon, videoPoiTagsName,
          videoPoiTagsTip, videoPublishBtn, videoPublishGuide, videoTagLayout, videoThumbs,
          videoTitle, videoUploadProgress, videoUploadProgressText);
    }
    // getResourceName returns the full name of the ID in package:type/entry form, which makes the
    // message point to the exact missing view. It can itself throw if the ID has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a missing required view fails at bind time rather
    // than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
