/*
 * Binds order_contact_item, a LinearLayout root with one TextView, into a holder. inflate creates
 * the tree and passes it to bind, which either finds that single view or throws naming its id.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContactItem;

  private OrderContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContactItem) {
    this.rootView = rootView;
    this.dialogContactItem = dialogContactItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachToParent true adds the view below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.order_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderContactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_contact_item;
      TextView dialogContactItem = rootView.findViewById(id);
      if (dialogContactItem == null) {
        break missingId;
      }

      return new OrderContactItemBinding((LinearLayout) rootView, dialogContactItem);
    }
    // With only one lookup, reaching this line always means the dialog_contact_item view was
    // absent; its resource name is joined onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
