/*
 * Binds the view_invitation_item layout, whose root is a CardView, to four typed TextView fields.
 * inflate builds a new view tree from the layout resource and delegates to bind. bind looks the
 * four children up by id in field order and constructs the binding only after all four are found.
 * The instance just holds references, and nothing is kept between calls.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ViewInvitationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView acceptTv;

  @NonNull
  public final TextView rejectTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private ViewInvitationItemBinding(@NonNull CardView rootView, @NonNull TextView acceptTv,
      @NonNull TextView rejectTv, @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.acceptTv = acceptTv;
    this.rejectTv = rejectTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params, so the container that later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_invitation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvitationItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several views are absent only the first one,
      // accept_tv, is reported.
      id = R.id.accept_tv;
      TextView acceptTv = rootView.findViewById(id);
      if (acceptTv == null) {
        break missingId;
      }

      id = R.id.reject_tv;
      TextView rejectTv = rootView.findViewById(id);
      if (rejectTv == null) {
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

      // The CardView cast ties this binding to layouts whose root element is a CardView.
      return new ViewInvitationItemBinding((CardView) rootView, acceptTv, rejectTv, subtitleTv,
          titleTv);
    }
    // getResourceName returns a "package:id/entry" string. For example, a layout without reject_tv
    // yields a message ending in "id/reject_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
