/*
 * Wraps an inflated sys_msg_item layout, whose root is a CardView, and keeps direct references to
 * its six child views so callers avoid repeated findViewById lookups. Both inflate overloads lead
 * into bind, which looks up each child by id and either builds the binding or throws, naming the
 * first id it could not find. Every field is final and set once in the private constructor, so a
 * binding always points into the view tree it was built from.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class SysMsgItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; this CardView is the view to place in a container or
   * return from an adapter.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView sysMsgItemContent;

  @NonNull
  public final TextView sysMsgItemDate;

  @NonNull
  public final ImageView sysMsgItemImage;

  @NonNull
  public final View sysMsgItemLine;

  @NonNull
  public final TextView sysMsgItemMore;

  @NonNull
  public final TextView sysMsgItemText;

  private SysMsgItemBinding(@NonNull CardView rootView, @NonNull TextView sysMsgItemContent,
      @NonNull TextView sysMsgItemDate, @NonNull ImageView sysMsgItemImage,
      @NonNull View sysMsgItemLine, @NonNull TextView sysMsgItemMore,
      @NonNull TextView sysMsgItemText) {
    this.rootView = rootView;
    this.sysMsgItemContent = sysMsgItemContent;
    this.sysMsgItemDate = sysMsgItemDate;
    this.sysMsgItemImage = sysMsgItemImage;
    this.sysMsgItemLine = sysMsgItemLine;
    this.sysMsgItemMore = sysMsgItemMore;
    this.sysMsgItemText = sysMsgItemText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container; use the
   * three-argument form when the parent's params matter.
   */
  @NonNull
  public static SysMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type without adding it; the addView below does the attaching, so the view
    // is added only once. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.sys_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, so when several ids are missing, the exception names the
   * earliest one in this sequence: content before date before image, and so on.
   */
  @NonNull
  public static SysMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.sys_msg_item_content;
      TextView sysMsgItemContent = rootView.findViewById(id);
      if (sysMsgItemContent == null) {
        break missingId;
      }

      id = R.id.sys_msg_item_date;
      TextView sysMsgItemDate = rootView.findViewById(id);
      if (sysMsgItemDate == null) {
        break missingId;
      }

      id = R.id.sys_msg_item_image;
      ImageView sysMsgItemImage = rootView.findViewById(id);
      if (sysMsgItemImage == null) {
        break missingId;
      }

      id = R.id.sys_msg_item_line;
      View sysMsgItemLine = rootView.findViewById(id);
      if (sysMsgItemLine == null) {
        break missingId;
      }

      id = R.id.sys_msg_item_more;
      TextView sysMsgItemMore = rootView.findViewById(id);
      if (sysMsgItemMore == null) {
        break missingId;
      }

      id = R.id.sys_msg_item_text;
      TextView sysMsgItemText = rootView.findViewById(id);
      if (sysMsgItemText == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; a root of any other type raises
      // ClassCastException here, not the missing-view exception.
      return new SysMsgItemBinding((CardView) rootView, sysMsgItemContent, sysMsgItemDate,
          sysMsgItemImage, sysMsgItemLine, sysMsgItemMore, sysMsgItemText);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
