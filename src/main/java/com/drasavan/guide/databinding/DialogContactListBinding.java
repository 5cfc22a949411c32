/*
 * Holds typed references to the views of the dialog_contact_list layout: a LinearLayout root, a
 * RecyclerView and a TextView. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. Both paths end in bind, which looks up each child by
 * id and builds the instance only when all of them are found.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class DialogContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactListView;

  @NonNull
  public final TextView dialogChooseDismiss;

  private DialogContactListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactListView, @NonNull TextView dialogChooseDismiss) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.dialogChooseDismiss = dialogChooseDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout parameters without
    // attaching the root. Attaching is done afterwards by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contact_list_view;
      RecyclerView contactListView = rootView.findViewById(R.id.contact_list_view);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.dialog_choose_dismiss;
      TextView dialogChooseDismiss = rootView.findViewById(R.id.dialog_choose_dismiss);
      if (dialogChooseDismiss == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogContactListBinding((LinearLayout) rootView, contactListView,
          dialogChooseDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
