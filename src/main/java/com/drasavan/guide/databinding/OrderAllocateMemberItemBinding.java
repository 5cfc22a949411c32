/*
 * Binds order_allocate_member_item, a RelativeLayout root holding two TextViews, into a holder
 * with final fields. inflate builds the tree and passes it to bind, which looks up the name view
 * and then the flag view, throwing for the first one absent.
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

public final class OrderAllocateMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allocateMemberName;

  @NonNull
  public final TextView allocateSelectedFlag;

  private OrderAllocateMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allocateMemberName, @NonNull TextView allocateSelectedFlag) {
    this.rootView = rootView;
    this.allocateMemberName = allocateMemberName;
    this.allocateSelectedFlag = allocateSelectedFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAllocateMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAllocateMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below rather than by the inflater, so bind always gets the
    // item root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_allocate_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAllocateMemberItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allocate_member_name;
      TextView allocateMemberName = rootView.findViewById(id);
      if (allocateMemberName == null) {
        break missingId;
      }

      // id is only updated after the name check has passed, so a break here reports
      // allocate_selected_flag.
      id = R.id.allocate_selected_flag;
      TextView allocateSelectedFlag = rootView.findViewById(id);
      if (allocateSelectedFlag == null) {
        break missingId;
      }

      return new OrderAllocateMemberItemBinding((RelativeLayout) rootView, allocateMemberName,
          allocateSelectedFlag);
    }
    // The message is the fixed prefix joined with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
