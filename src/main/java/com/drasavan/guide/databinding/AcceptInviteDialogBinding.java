/*
 * Binds the views of the accept_invite_dialog layout to typed fields. A caller either inflates the
 * layout with one of the inflate overloads, which then pass the root to bind, or passes an already
 * inflated root to bind directly. bind looks up each of five child views by id and builds the
 * binding only when all of them are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root RelativeLayout and its five child views in final fields set once by the private
 * constructor, so instances come only from bind.
 */
public final class AcceptInviteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acceptInviteContent;

  @NonNull
  public final View acceptInviteLine;

  @NonNull
  public final TextView acceptInviteSureBtn;

  @NonNull
  public final TextView acceptInviteTitle;

  @NonNull
  public final TextView inviteParentTitle;

  private AcceptInviteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptInviteContent, @NonNull View acceptInviteLine,
      @NonNull TextView acceptInviteSureBtn, @NonNull TextView acceptInviteTitle,
      @NonNull TextView inviteParentTitle) {
    this.rootView = rootView;
    this.acceptInviteContent = acceptInviteContent;
    this.acceptInviteLine = acceptInviteLine;
    this.acceptInviteSureBtn = acceptInviteSureBtn;
    this.acceptInviteTitle = acceptInviteTitle;
    this.inviteParentTitle = inviteParentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can produce matching layout params; the
    // false flag keeps the inflater from adding the view itself, and attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.accept_invite_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptInviteDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_invite_content;
      TextView acceptInviteContent = rootView.findViewById(id);
      if (acceptInviteContent == null) {
        break missingId;
      }

      id = R.id.accept_invite_line;
      View acceptInviteLine = rootView.findViewById(id);
      if (acceptInviteLine == null) {
        break missingId;
      }

      id = R.id.accept_invite_sure_btn;
      TextView acceptInviteSureBtn = rootView.findViewById(id);
      if (acceptInviteSureBtn == null) {
        break missingId;
      }

      id = R.id.accept_invite_title;
      TextView acceptInviteTitle = rootView.findViewById(id);
      if (acceptInviteTitle == null) {
        break missingId;
      }

      id = R.id.invite_parent_title;
      TextView inviteParentTitle = rootView.findViewById(id);
      if (inviteParentTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AcceptInviteDialogBinding((RelativeLayout) rootView, acceptInviteContent,
          acceptInviteLine, acceptInviteSureBtn, acceptInviteTitle, inviteParentTitle);
    }
    // getResourceName turns the numeric id left by the break into its full resource name. For
    // example, if the first three views are found but accept_invite_title is absent, the message
    // names accept_invite_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
