/*
 * Binds studio_invite_member_tip, a RelativeLayout root with four text views and one plain View,
 * exposed as final fields. inflate creates the tree without letting the inflater attach it, adds
 * it to the parent itself when asked, then calls bind. bind can also wrap a tree inflated
 * elsewhere. It checks content, desc, line, sure button and title in that order and throws
 * NullPointerException naming the first absent id, so all five must be in the tree.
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

public final class StudioInviteMemberTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inviteSuccessContent;

  @NonNull
  public final TextView inviteSuccessDesc;

  /**
   * Declared as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View inviteSuccessLine;

  @NonNull
  public final TextView inviteSuccessSureBtn;

  @NonNull
  public final TextView inviteSuccessTitle;

  private StudioInviteMemberTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inviteSuccessContent, @NonNull TextView inviteSuccessDesc,
      @NonNull View inviteSuccessLine, @NonNull TextView inviteSuccessSureBtn,
      @NonNull TextView inviteSuccessTitle) {
    this.rootView = rootView;
    this.inviteSuccessContent = inviteSuccessContent;
    this.inviteSuccessDesc = inviteSuccessDesc;
    this.inviteSuccessLine = inviteSuccessLine;
    this.inviteSuccessSureBtn = inviteSuccessSureBtn;
    this.inviteSuccessTitle = inviteSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioInviteMemberTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller must add the returned root
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioInviteMemberTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here. Attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.studio_invite_member_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioInviteMemberTipBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.invite_success_content;
      TextView inviteSuccessContent = rootView.findViewById(id);
      if (inviteSuccessContent == null) {
        break missingId;
      }

      id = R.id.invite_success_desc;
      TextView inviteSuccessDesc = rootView.findViewById(id);
      if (inviteSuccessDesc == null) {
        break missingId;
      }

      id = R.id.invite_success_line;
      View inviteSuccessLine = rootView.findViewById(id);
      if (inviteSuccessLine == null) {
        break missingId;
      }

      id = R.id.invite_success_sure_btn;
      TextView inviteSuccessSureBtn = rootView.findViewById(id);
      if (inviteSuccessSureBtn == null) {
        break missingId;
      }

      id = R.id.invite_success_title;
      TextView inviteSuccessTitle = rootView.findViewById(id);
      if (inviteSuccessTitle == null) {
        break missingId;
      }

      // Returned only when all five lookups found a view; the cast requires the root to be a
      // RelativeLayout.
      return new StudioInviteMemberTipBinding((RelativeLayout) rootView, inviteSuccessContent,
          inviteSuccessDesc, inviteSuccessLine, inviteSuccessSureBtn, inviteSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
