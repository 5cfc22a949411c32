/*
 * Gives typed access to the ImageView and TextView inside the RelativeLayout root of
 * view_notifications_hint. inflate turns the layout resource into views, optionally adds them to a
 * parent, and then calls bind. bind resolves the two children by id and throws with the resource
 * name of the first one it cannot find. Once bind returns, all three references are set and never
 * change.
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
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ViewNotificationsHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notiTitleIv;

  @NonNull
  public final TextView notiTitleTv;

  private ViewNotificationsHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notiTitleIv, @NonNull TextView notiTitleTv) {
    this.rootView = rootView;
    this.notiTitleIv = notiTitleIv;
    this.notiTitleTv = notiTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so both paths go
    // through the same bind call on the inflated root.
    View root = inflater.inflate(R.layout.view_notifications_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationsHintBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.noti_title_iv;
      ImageView notiTitleIv = rootView.findViewById(id);
      if (notiTitleIv == null) {
        break missingId;
      }

      id = R.id.noti_title_tv;
      TextView notiTitleTv = rootView.findViewById(id);
      if (notiTitleTv == null) {
        break missingId;
      }

      // Both children were found by this point. The only remaining failure is a root that is not a
      // RelativeLayout, which makes the cast throw.
      return new ViewNotificationsHintBinding((RelativeLayout) rootView, notiTitleIv, notiTitleTv);
    }
    // id still holds the value set before the failed lookup, which is why each lookup assigns id
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
