/*
 * Gives direct references to the four views of the activity_invitation_list layout. inflate builds
 * the tree and passes its root to bind. bind resolves each view by ID and returns a binding with
 * all fields non-null, or throws naming the first ID it could not find.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityInvitationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backLoginTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CCList cclist;

  @NonNull
  public final TextView titleTv;

  private ActivityInvitationListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backLoginTv, @NonNull LinearLayout bottomLayout, @NonNull CCList cclist,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLoginTv = backLoginTv;
    this.bottomLayout = bottomLayout;
    this.cclist = cclist;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attachment happens only through addView below, which
    // throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in order back_login_tv, bottom_layout, cclist, title_tv. The first that returns
    // null breaks out with its ID still in id.
    missingId: {
      id = R.id.back_login_tv;
      TextView backLoginTv = rootView.findViewById(id);
      if (backLoginTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cclist;
      CCList cclist = rootView.findViewById(id);
      if (cclist == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the given root has another type.
      return new ActivityInvitationListBinding((RelativeLayout) rootView, backLoginTv, bottomLayout,
          cclist, titleTv);
    }
    // Reached only after a break, this turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
