/*
 * Binds the studio_member_list_item row, a RelativeLayout root with two image views, three text
 * views and one plain View, exposed as final fields. inflate creates the tree, optionally adds it
 * to a parent and passes the root to bind. bind can also be used directly on an existing row view.
 * It looks up the six ids in a fixed order and throws NullPointerException naming the first absent
 * one, so a layout lacking any of them cannot be bound.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class StudioMemberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView studioMemberAvatar;

  @NonNull
  public final TextView studioMemberCheckStatus;

  /**
   * Typed as View, so its lookup accepts any view class under this id.
   */
  @NonNull
  public final View studioMemberItemLine;

  @NonNull
  public final TextView studioMemberNickname;

  @NonNull
  public final TextView studioMemberRole;

  private StudioMemberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIv, @NonNull ImageView studioMemberAvatar,
      @NonNull TextView studioMemberCheckStatus, @NonNull View studioMemberItemLine,
      @NonNull TextView studioMemberNickname, @NonNull TextView studioMemberRole) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.studioMemberAvatar = studioMemberAvatar;
    this.studioMemberCheckStatus = studioMemberCheckStatus;
    this.studioMemberItemLine = studioMemberItemLine;
    this.studioMemberNickname = studioMemberNickname;
    this.studioMemberRole = studioMemberRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; parent supplies layout params, and a true
    // attachToParent adds the row through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.studio_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioMemberListItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      // Each id triggers its own search of the root's subtree; binding once and keeping the
      // returned object avoids repeating these searches.
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.studio_member_avatar;
      ImageView studioMemberAvatar = rootView.findViewById(id);
      if (studioMemberAvatar == null) {
        break missingId;
      }

      id = R.id.studio_member_check_status;
      TextView studioMemberCheckStatus = rootView.findViewById(id);
      if (studioMemberCheckStatus == null) {
        break missingId;
      }

      id = R.id.studio_member_item_line;
      View studioMemberItemLine = rootView.findViewById(id);
      if (studioMemberItemLine == null) {
        break missingId;
      }

      id = R.id.studio_member_nickname;
      TextView studioMemberNickname = rootView.findViewById(id);
      if (studioMemberNickname == null) {
        break missingId;
      }

      id = R.id.studio_member_role;
      TextView studioMemberRole = rootView.findViewById(id);
      if (studioMemberRole == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a RelativeLayout root.
      return new StudioMemberListItemBinding((RelativeLayout) rootView, arrowIv, studioMemberAvatar,
          studioMemberCheckStatus, studioMemberItemLine, studioMemberNickname, studioMemberRole);
    }
    // getResourceName resolves the int id to its resource name, so the message names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
