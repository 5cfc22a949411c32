/*
 * Holds typed references to the views of the order_contatcs_dialog layout: a RelativeLayout root,
 * a plain View, a RecyclerView and two TextViews. Callers either inflate the layout, which then
 * calls bind, or pass an existing view tree straight to bind. bind finds each child by ID and
 * builds an instance only when all four are present. The fields are final and set once in the
 * private constructor, so a binding always refers to the views it was built from.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderContatcsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View orderContactsDialogLine;

  @NonNull
  public final RecyclerView orderContactsDialogList;

  @NonNull
  public final TextView orderContactsDialogTitle;

  @NonNull
  public final TextView orderContantsCancel;

  private OrderContatcsDialogBinding(@NonNull RelativeLayout rootView,
                                     @NonNull View orderContactsDialogLine, @NonNull RecyclerView orderContactsDialogList,
                                     @NonNull TextView orderContactsDialogTitle,
                                     @NonNull TextView orderContantsCancel) {
    this.rootView = rootView;
    this.orderContactsDialogLine = orderContactsDialogLine;
    this.orderContactsDialogList = orderContactsDialogList;
    this.orderContactsDialogTitle = orderContactsDialogTitle;
    this.orderContantsCancel = orderContantsCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderContatcsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderContatcsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the parent, when given, only supplies layout
    // params. Attaching separately means bind receives the layout's own root rather than the
    // parent, which inflate returns when attachToRoot is true.
    View root = inflater.inflate(R.layout.order_contatcs_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderContatcsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, id names it in the error.
    int id;
    missingId: {
      id = R.id.order_contacts_dialog_line;
      View orderContactsDialogLine = rootView.findViewById(id);
      if (orderContactsDialogLine == null) {
        break missingId;
      }

      id = R.id.order_contacts_dialog_list;
      RecyclerView orderContactsDialogList = rootView.findViewById(id);
      if (orderContactsDialogList == null) {
        break missingId;
      }

      id = R.id.order_contacts_dialog_title;
      TextView orderContactsDialogTitle = rootView.findViewById(id);
      if (orderContactsDialogTitle == null) {
        break missingId;
      }

      id = R.id.order_contants_cancel;
      TextView orderContantsCancel = rootView.findViewById(id);
      if (orderContantsCancel == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new OrderContatcsDialogBinding((RelativeLayout) rootView, orderContactsDialogLine,
          orderContactsDialogList, orderContactsDialogTitle, orderContantsCancel);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
