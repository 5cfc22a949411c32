/*
 * Wraps the view_identity_photo layout: a ConstraintLayout root with eleven required children.
 * They are two RoundedImageViews, an ImageView, a FrameLayout, a LinearLayout, a nested
 * ConstraintLayout, a ProgressBar and four TextViews. inflate builds the tree and calls bind, and
 * bind can also wrap a root built elsewhere. Either way, every child is resolved by ID once and
 * kept in a final public field. A single missing child makes bind throw instead of returning a
 * partly filled binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewIdentityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * constraintLayout is looked up by its own ID, unlike rootView, which is the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RoundedImageView desplayIv;

  @NonNull
  public final FrameLayout desplayLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RoundedImageView shadeIv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView uploadIv;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView uploadTv;

  private ViewIdentityPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView desplayIv,
      @NonNull FrameLayout desplayLayout, @NonNull TextView errorMessage,
      @NonNull ProgressBar progressbar, @NonNull RoundedImageView shadeIv,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv, @NonNull ImageView uploadIv,
      @NonNull LinearLayout uploadLayout, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.desplayIv = desplayIv;
    this.desplayLayout = desplayLayout;
    this.errorMessage = errorMessage;
    this.progressbar = progressbar;
    this.shadeIv = shadeIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.uploadIv = uploadIv;
    this.uploadLayout = uploadLayout;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false. addView below then attaches it
    // only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_identity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The lookups run across eleven IDs in constructor-parameter order. The first null breaks out
    // with id left at that child. For example, a tree missing only upload_tv passes ten checks and
    // reports upload_tv.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.desplay_iv;
      RoundedImageView desplayIv = rootView.findViewById(id);
      if (desplayIv == null) {
        break missingId;
      }

      id = R.id.desplay_layout;
      FrameLayout desplayLayout = rootView.findViewById(id);
      if (desplayLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.shade_iv;
      RoundedImageView shadeIv = rootView.findViewById(id);
      if (shadeIv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      ImageView uploadIv = rootView.findViewById(id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = rootView.findViewById(id);
      if (uploadTv == null) {
        break missingId;
      }

      // All eleven children are non-null here. The root cast to ConstraintLayout is the last step
      // that can fail, and it fails with ClassCastException rather than the missing-view
      // NullPointerException.
      return new ViewIdentityPhotoBinding((ConstraintLayout) rootView, constraintLayout, desplayIv,
          desplayLayout, errorMessage, progressbar, shadeIv, subtitleTv, titleTv, uploadIv,
          uploadLayout, uploadTv);
    }
    // getResourceName gives the package-qualified name of the failing ID, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
