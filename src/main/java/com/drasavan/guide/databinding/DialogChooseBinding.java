/*
 * Holds typed references to the three TextViews of the dialog_choose layout under a LinearLayout
 * root. inflate inflates the layout and forwards its root to bind. bind resolves the ids
 * dialog_choose_dissmis, dialog_choose_item1_tv and dialog_choose_item2_tv in that order and
 * returns an instance only when all three exist.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChooseDissmis;

  @NonNull
  public final TextView dialogChooseItem1Tv;

  @NonNull
  public final TextView dialogChooseItem2Tv;

  private DialogChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChooseDissmis, @NonNull TextView dialogChooseItem1Tv,
      @NonNull TextView dialogChooseItem2Tv) {
    this.rootView = rootView;
    this.dialogChooseDissmis = dialogChooseDissmis;
    this.dialogChooseItem1Tv = dialogChooseItem1Tv;
    this.dialogChooseItem2Tv = dialogChooseItem2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; addView then attaches it when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_choose_dissmis;
      TextView dialogChooseDissmis = rootView.findViewById(id);
      if (dialogChooseDissmis == null) {
        break missingId;
      }

      id = R.id.dialog_choose_item1_tv;
      TextView dialogChooseItem1Tv = rootView.findViewById(id);
      if (dialogChooseItem1Tv == null) {
        break missingId;
      }

      id = R.id.dialog_choose_item2_tv;
      TextView dialogChooseItem2Tv = rootView.findViewById(id);
      if (dialogChooseItem2Tv == null) {
        break missingId;
      }

      return new DialogChooseBinding((LinearLayout) rootView, dialogChooseDissmis,
          dialogChooseItem1Tv, dialogChooseItem2Tv);
    }
    // Example: if only dialog_choose_item2_tv is missing, the first two lookups pass, id keeps
    // R.id.dialog_choose_item2_tv, and the message ends with a name of the form
    // package:id/dialog_choose_item2_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends bind, so no instance with a null field is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
