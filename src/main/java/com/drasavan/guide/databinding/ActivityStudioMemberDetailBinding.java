/*
 * Gives typed access to the views of the activity_studio_member_detail layout: two ImageViews,
 * four TextViews, a RelativeLayout and a toolbar under a root LinearLayout. The two inflate
 * overloads differ only in whether a parent is supplied, and both end in bind. bind resolves all
 * eight child views before the private constructor stores them. A binding never re-reads the tree,
 * so its fields keep pointing at the views found during bind.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityStudioMemberDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView studioMemberAvatar;

  @NonNull
  public final TextView studioMemberCheckStatus;

  @NonNull
  public final ImageView studioMemberModifyIcon;

  @NonNull
  public final TextView studioMemberNickname;

  @NonNull
  public final TextView studioMemberRemove;

  @NonNull
  public final TextView studioMemberRole;

  @NonNull
  public final RelativeLayout studioModifyLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private ActivityStudioMemberDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView studioMemberAvatar, @NonNull TextView studioMemberCheckStatus,
      @NonNull ImageView studioMemberModifyIcon, @NonNull TextView studioMemberNickname,
      @NonNull TextView studioMemberRemove, @NonNull TextView studioMemberRole,
      @NonNull RelativeLayout studioModifyLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.studioMemberAvatar = studioMemberAvatar;
    this.studioMemberCheckStatus = studioMemberCheckStatus;
    this.studioMemberModifyIcon = studioMemberModifyIcon;
    this.studioMemberNickname = studioMemberNickname;
    this.studioMemberRemove = studioMemberRemove;
    this.studioMemberRole = studioMemberRole;
    this.studioModifyLayout = studioModifyLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false; the
    // returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching is left to the explicit addView so
    // that the inflater returns the layout root, not the parent, for bind to search.
    View root = inflater.inflate(R.layout.activity_studio_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioMemberDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the first view that was not found.
    int id;
    missingId: {
      // Lookups run in the order below, and any null jumps straight past the constructor call;
      // casts throw ClassCastException if the found view has a different class.
      id = R.id.studio_member_avatar;
      ImageView studioMemberAvatar = (ImageView) rootView.findViewById(id);
      if (studioMemberAvatar == null) {
        break missingId;
      }

      id = R.id.studio_member_check_status;
      TextView studioMemberCheckStatus = (TextView) rootView.findViewById(id);
      if (studioMemberCheckStatus == null) {
        break missingId;
      }

      id = R.id.studio_member_modify_icon;
      ImageView studioMemberModifyIcon = (ImageView) rootView.findViewById(id);
      if (studioMemberModifyIcon == null) {
        break missingId;
      }

      id = R.id.studio_member_nickname;
      TextView studioMemberNickname = (TextView) rootView.findViewById(id);
      if (studioMemberNickname == null) {
        break missingId;
      }

      id = R.id.studio_member_remove;
      TextView studioMemberRemove = (TextView) rootView.findViewById(id);
      if (studioMemberRemove == null) {
        break missingId;
      }

      id = R.id.studio_member_role;
      TextView studioMemberRole = (TextView) rootView.findViewById(id);
      if (studioMemberRole == null) {
        break missingId;
      }

      id = R.id.studio_modify_layout;
      RelativeLayout studioModifyLayout = (RelativeLayout) rootView.findViewById(id);
      if (studioModifyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStudioMemberDetailBinding((LinearLayout) rootView, studioMemberAvatar,
          studioMemberCheckStatus, studioMemberModifyIcon, studioMemberNickname,
          studioMemberRemove, studioMemberRole, studioModifyLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. with studio_member_role missing, the five checks before it pass and the message ends
    // with id/studio_member_role; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
