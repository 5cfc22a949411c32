/*
 * Wraps the view_identity_avatar layout: a ConstraintLayout root with two RoundedImageViews, an
 * ImageView, a FrameLayout, a ProgressBar and two TextViews. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves all seven children by ID in a fixed order and
 * returns them as final public fields. Nothing is cached or shared between instances; each call to
 * bind searches the tree again and builds a new binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasavan.guide.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewIdentityAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView identityAvatarError;

  @NonNull
  public final TextView identityAvatarTitle;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RoundedImageView shadeIv;

  @NonNull
  public final ImageView uploadIv;

  private ViewIdentityAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull FrameLayout avatarLayout,
      @NonNull TextView identityAvatarError, @NonNull TextView identityAvatarTitle,
      @NonNull ProgressBar progressbar, @NonNull RoundedImageView shadeIv,
      @NonNull ImageView uploadIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.identityAvatarError = identityAvatarError;
    this.identityAvatarTitle = identityAvatarTitle;
    this.progressbar = progressbar;
    this.shadeIv = shadeIv;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here. Attaching is done by addView
    // below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.view_identity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The seven lookups run in a fixed order and the first null ends the block, so only one
    // missing view is reported even when several are absent. For example, with both progressbar
    // and upload_iv missing, the message names progressbar.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.identity_avatar_error;
      TextView identityAvatarError = rootView.findViewById(id);
      if (identityAvatarError == null) {
        break missingId;
      }

      id = R.id.identity_avatar_title;
      TextView identityAvatarTitle = rootView.findViewById(id);
      if (identityAvatarTitle == null) {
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

      id = R.id.upload_iv;
      ImageView uploadIv = rootView.findViewById(id);
      if (uploadIv == null) {
        break missingId;
      }

      // Every child is known to be non-null at this point, which is what lets the fields carry
      // @NonNull. The cast to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new ViewIdentityAvatarBinding((ConstraintLayout) rootView, avatarIv, avatarLayout,
          identityAvatarError, identityAvatarTitle, progressbar, shadeIv, uploadIv);
    }
    // This line is reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
