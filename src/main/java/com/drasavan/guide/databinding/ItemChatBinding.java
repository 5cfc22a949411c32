/*
 * Wraps the item_chat layout in one holder of typed view references. Both inflate overloads build
 * the view tree from R.layout.item_chat and pass its root to bind. bind looks up nine required
 * children by id and stores them, together with the RelativeLayout root, in final fields. Because
 * every path ends in bind, the same checks always apply. A missing child makes bind throw before
 * any binding exists, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView letterItemImg;

  @NonNull
  public final TextView letterItemMessage;

  @NonNull
  public final TextView letterItemOldCustomTag;

  @NonNull
  public final TextView letterItemTime;

  @NonNull
  public final TextView letterItemTripDateIcon;

  @NonNull
  public final TextView letterItemUsername;

  @NonNull
  public final ImageView letterTopIcon;

  @NonNull
  public final TextView letterUnreadMsgCount;

  @NonNull
  public final FrameLayout messageAvatarLayout;

  /**
   * Private, so bind is the only place that creates instances, and it calls this only after all
   * nine lookups have found their views.
   */
  private ItemChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView letterItemImg,
      @NonNull TextView letterItemMessage, @NonNull TextView letterItemOldCustomTag,
      @NonNull TextView letterItemTime, @NonNull TextView letterItemTripDateIcon,
      @NonNull TextView letterItemUsername, @NonNull ImageView letterTopIcon,
      @NonNull TextView letterUnreadMsgCount, @NonNull FrameLayout messageAvatarLayout) {
    this.rootView = rootView;
    this.letterItemImg = letterItemImg;
    this.letterItemMessage = letterItemMessage;
    this.letterItemOldCustomTag = letterItemOldCustomTag;
    this.letterItemTime = letterItemTime;
    this.letterItemTripDateIcon = letterItemTripDateIcon;
    this.letterItemUsername = letterItemUsername;
    this.letterTopIcon = letterTopIcon;
    this.letterUnreadMsgCount = letterUnreadMsgCount;
    this.messageAvatarLayout = messageAvatarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes take no effect until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left false. Attachment happens
    // by hand below, so the view handed to bind is always the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A break out of this labeled block skips the constructor and jumps to the error path, where
    // id still holds the lookup that failed.
    missingId: {
      // Lookups run in field order and the first missing one ends the search. For example, if
      // letter_item_time is absent, the first three lookups succeed, id stays at
      // R.id.letter_item_time, and only that name is reported.
      id = R.id.letter_item_img;
      ImageView letterItemImg = rootView.findViewById(id);
      if (letterItemImg == null) {
        break missingId;
      }

      id = R.id.letter_item_message;
      TextView letterItemMessage = rootView.findViewById(id);
      if (letterItemMessage == null) {
        break missingId;
      }

      id = R.id.letter_item_old_custom_tag;
      TextView letterItemOldCustomTag = rootView.findViewById(id);
      if (letterItemOldCustomTag == null) {
        break missingId;
      }

      id = R.id.letter_item_time;
      TextView letterItemTime = rootView.findViewById(id);
      if (letterItemTime == null) {
        break missingId;
      }

      id = R.id.letter_item_trip_date_icon;
      TextView letterItemTripDateIcon = rootView.findViewById(id);
      if (letterItemTripDateIcon == null) {
        break missingId;
      }

      id = R.id.letter_item_username;
      TextView letterItemUsername = rootView.findViewById(id);
      if (letterItemUsername == null) {
        break missingId;
      }

      id = R.id.letter_top_icon;
      ImageView letterTopIcon = rootView.findViewById(id);
      if (letterTopIcon == null) {
        break missingId;
      }

      id = R.id.letter_unread_msg_count;
      TextView letterUnreadMsgCount = rootView.findViewById(id);
      if (letterUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.message_avatar_layout;
      FrameLayout messageAvatarLayout = rootView.findViewById(id);
      if (messageAvatarLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all nine children were found.
      return new ItemChatBinding((RelativeLayout) rootView, letterItemImg, letterItemMessage,
          letterItemOldCustomTag, letterItemTime, letterItemTripDateIcon, letterItemUsername,
          letterTopIcon, letterUnreadMsgCount, messageAvatarLayout);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // something like id/letter_item_time instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
