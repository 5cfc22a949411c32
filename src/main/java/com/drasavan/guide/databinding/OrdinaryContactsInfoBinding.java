/*
 * Binds ordinary_contacts_info, a FrameLayout root holding one header view whose own contents are
 * bound by CommonContactItemBinding. inflate produces the hierarchy and passes its root to bind.
 * bind finds the header by id, throws a NullPointerException naming contacts_header if it is
 * absent, and otherwise wraps it in a nested binding stored in the only public field.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrdinaryContactsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View, so callers reach the header's children through
   * contactsHeader's own fields.
   */
  @NonNull
  public final CommonContactItemBinding contactsHeader;

  private OrdinaryContactsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CommonContactItemBinding contactsHeader) {
    this.rootView = rootView;
    this.contactsHeader = contactsHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdinaryContactsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdinaryContactsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind, with parent used only
    // for layout params.
    View root = inflater.inflate(R.layout.ordinary_contacts_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdinaryContactsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.contacts_header;
      // Looked up as plain View because its only use is being passed to
      // CommonContactItemBinding.bind below.
      View contactsHeader = rootView.findViewById(id);
      if (contactsHeader == null) {
        break missingId;
      }
      // An exception thrown by CommonContactItemBinding.bind is not caught here; it leaves this
      // method directly rather than through the missing-id message below.
      CommonContactItemBinding binding_contactsHeader = CommonContactItemBinding.bind(contactsHeader);

      // The cast requires the layout's root element to be a FrameLayout.
      return new OrdinaryContactsInfoBinding((FrameLayout) rootView, binding_contactsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
