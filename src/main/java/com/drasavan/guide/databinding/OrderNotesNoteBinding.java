/*
 * Binds the order_notes_note layout: a LinearLayout root with a content LinearLayout and two
 * TextViews, orderNotesNoteTitle and orderNotesNoteType. bind looks up all three by id before
 * calling the private constructor, so a returned binding never holds a null field. The first
 * absent view is reported in a NullPointerException built from its resource name.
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

public final class OrderNotesNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under order_notes_note_content_layout must be one, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout orderNotesNoteContentLayout;

  @NonNull
  public final TextView orderNotesNoteTitle;

  @NonNull
  public final TextView orderNotesNoteType;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private OrderNotesNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderNotesNoteContentLayout, @NonNull TextView orderNotesNoteTitle,
      @NonNull TextView orderNotesNoteType) {
    this.rootView = rootView;
    this.orderNotesNoteContentLayout = orderNotesNoteContentLayout;
    this.orderNotesNoteTitle = orderNotesNoteTitle;
    this.orderNotesNoteType = orderNotesNoteType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNotesNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNotesNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the note's own root; a parent, if given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.order_notes_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNotesNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The content layout is checked before the title and type, so it is the one named when several
    // views are missing.
    missingId: {
      id = R.id.order_notes_note_content_layout;
      LinearLayout orderNotesNoteContentLayout = rootView.findViewById(id);
      if (orderNotesNoteContentLayout == null) {
        break missingId;
      }

      id = R.id.order_notes_note_title;
      TextView orderNotesNoteTitle = rootView.findViewById(id);
      if (orderNotesNoteTitle == null) {
        break missingId;
      }

      id = R.id.order_notes_note_type;
      TextView orderNotesNoteType = rootView.findViewById(id);
      if (orderNotesNoteType == null) {
        break missingId;
      }

      return new OrderNotesNoteBinding((LinearLayout) rootView, orderNotesNoteContentLayout,
          orderNotesNoteTitle, orderNotesNoteType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
