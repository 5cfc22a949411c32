/*
 * Binds a publish_content_item row: a RelativeLayout root with ten required children, three
 * ImageViews, six TextViews and one FrameLayout. Both inflate overloads pass the freshly inflated
 * tree to bind. bind checks the ten ids one after another and throws on the first one missing from
 * the tree, so a partly built binding never exists. Callers then read the public final fields
 * directly and use getRoot as the view to place in a container.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class PublishContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView publishAuthorAvatar;

  @NonNull
  public final TextView publishAuthorNickname;

  @NonNull
  public final ImageView publishContentActionBtn;

  @NonNull
  public final TextView publishContentStatus;

  @NonNull
  public final TextView publishDescrption;

  /**
   * Typed as FrameLayout: the assignment in bind casts the found view to this type, so the layout
   * must declare this id as a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout publishFrontcoverLayout;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView publishTitle;

  @NonNull
  public final ImageView publishVideoFrontcover;

  @NonNull
  public final TextView publishVideoIcon;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private PublishContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView publishAuthorAvatar, @NonNull TextView publishAuthorNickname,
      @NonNull ImageView publishContentActionBtn, @NonNull TextView publishContentStatus,
      @NonNull TextView publishDescrption, @NonNull FrameLayout publishFrontcoverLayout,
      @NonNull TextView publishTime, @NonNull TextView publishTitle,
      @NonNull ImageView publishVideoFrontcover, @NonNull TextView publishVideoIcon) {
    this.rootView = rootView;
    this.publishAuthorAvatar = publishAuthorAvatar;
    this.publishAuthorNickname = publishAuthorNickname;
    this.publishContentActionBtn = publishContentActionBtn;
    this.publishContentStatus = publishContentStatus;
    this.publishDescrption = publishDescrption;
    this.publishFrontcoverLayout = publishFrontcoverLayout;
    this.publishTime = publishTime;
    this.publishTitle = publishTitle;
    this.publishVideoFrontcover = publishVideoFrontcover;
    this.publishVideoIcon = publishVideoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the row root and not the parent. It is then added by hand
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.publish_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishContentItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor and reaches
    // the exception code with id naming the view that was not found.
    missingId: {
      id = R.id.publish_author_avatar;
      ImageView publishAuthorAvatar = rootView.findViewById(id);
      if (publishAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.publish_author_nickname;
      TextView publishAuthorNickname = rootView.findViewById(id);
      if (publishAuthorNickname == null) {
        break missingId;
      }

      id = R.id.publish_content_action_btn;
      ImageView publishContentActionBtn = rootView.findViewById(id);
      if (publishContentActionBtn == null) {
        break missingId;
      }

      id = R.id.publish_content_status;
      TextView publishContentStatus = rootView.findViewById(id);
      if (publishContentStatus == null) {
        break missingId;
      }

      id = R.id.publish_descrption;
      TextView publishDescrption = rootView.findViewById(id);
      if (publishDescrption == null) {
        break missingId;
      }

      id = R.id.publish_frontcover_layout;
      FrameLayout publishFrontcoverLayout = rootView.findViewById(id);
      if (publishFrontcoverLayout == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.publish_title;
      TextView publishTitle = rootView.findViewById(id);
      if (publishTitle == null) {
        break missingId;
      }

      id = R.id.publish_video_frontcover;
      ImageView publishVideoFrontcover = rootView.findViewById(id);
      if (publishVideoFrontcover == null) {
        break missingId;
      }

      id = R.id.publish_video_icon;
      TextView publishVideoIcon = rootView.findViewById(id);
      if (publishVideoIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // ImageView or TextView, so swapping two of them would still compile but wire the wrong
      // views to the fields.
      return new PublishContentItemBinding((RelativeLayout) rootView, publishAuthorAvatar,
          publishAuthorNickname, publishContentActionBtn, publishContentStatus, publishDescrption,
          publishFrontcoverLayout, publishTime, publishTitle, publishVideoFrontcover,
          publishVideoIcon);
    }
    // id is the last value assigned before the break. For example, if every view up to the time
    // view exists but the title does not, it is R.id.publish_title, and the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
