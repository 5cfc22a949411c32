/*
 * Binds the order_notes_note_item1 layout, a LinearLayout root holding two TextViews,
 * orderNoteItem1Sequence and orderNoteItem1Txt. Both inflate overloads end in bind, which requires
 * both views and throws a NullPointerException naming the first one not found.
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

public final class OrderNotesNoteItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderNoteItem1Sequence;

  @NonNull
  public final TextView orderNoteItem1Txt;

  private OrderNotesNoteItem1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView orderNoteItem1Sequence, @NonNull TextView orderNoteItem1Txt) {
    this.rootView = rootView;
    this.orderNoteItem1Sequence = orderNoteItem1Sequence;
    this.orderNoteItem1Txt = orderNoteItem1Txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNotesNoteItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout attributes get no LayoutParams
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNotesNoteItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_notes_note_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNotesNoteItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If orderNoteItem1Sequence is missing, id still holds R.id.order_note_item1_sequence at the
    // break, and the text view is never looked up.
    missingId: {
      id = R.id.order_note_item1_sequence;
      TextView orderNoteItem1Sequence = rootView.findViewById(id);
      if (orderNoteItem1Sequence == null) {
        break missingId;
      }

      id = R.id.order_note_item1_txt;
      TextView orderNoteItem1Txt = rootView.findViewById(id);
      if (orderNoteItem1Txt == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another class throws ClassCastException
      // after both lookups.
      return new OrderNotesNoteItem1Binding((LinearLayout) rootView, orderNoteItem1Sequence,
          orderNoteItem1Txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
