/*
 * Holds typed references to the six views of the common_contact_item layout: three FrameLayouts, a
 * plain View, a TextView and an ImageView. inflate builds the view tree and passes its root to
 * bind, which finds each child in a fixed order and creates the object only if none is missing.
 * The first absent view ends the search with a NullPointerException naming its id. References are
 * final and set once.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class CommonContactItemBinding implements ViewBinding {
  /**
   * A LinearLayout because bind casts the root to that class; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout orderContactIm;

  /**
   * Typed as plain View, so any view class under this id passes the lookup; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View orderContactImLine;

  @NonNull
  public final FrameLayout orderContactMessage;

  @NonNull
  public final FrameLayout orderContactMobile;

  @NonNull
  public final TextView orderContactNick;

  @NonNull
  public final ImageView orderContactType;

  private CommonContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout orderContactIm, @NonNull View orderContactImLine,
      @NonNull FrameLayout orderContactMessage, @NonNull FrameLayout orderContactMobile,
      @NonNull TextView orderContactNick, @NonNull ImageView orderContactType) {
    this.rootView = rootView;
    this.orderContactIm = orderContactIm;
    this.orderContactImLine = orderContactImLine;
    this.orderContactMessage = orderContactMessage;
    this.orderContactMobile = orderContactMobile;
    this.orderContactNick = orderContactNick;
    this.orderContactType = orderContactType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, which is what bind must
    // receive; the parent only supplies layout parameters. attachToParent true requires a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.common_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block past the return, with id still naming the
    // missing view.
    missingId: {
      id = R.id.order_contact_im;
      FrameLayout orderContactIm = rootView.findViewById(R.id.order_contact_im);
      if (orderContactIm == null) {
        break missingId;
      }

      id = R.id.order_contact_im_line;
      View orderContactImLine = rootView.findViewById(R.id.order_contact_im_line);
      if (orderContactImLine == null) {
        break missingId;
      }

      id = R.id.order_contact_message;
      FrameLayout orderContactMessage = rootView.findViewById(R.id.order_contact_message);
      if (orderContactMessage == null) {
        break missingId;
      }

      id = R.id.order_contact_mobile;
      FrameLayout orderContactMobile = rootView.findViewById(R.id.order_contact_mobile);
      if (orderContactMobile == null) {
        break missingId;
      }

      id = R.id.order_contact_nick;
      TextView orderContactNick = rootView.findViewById(R.id.order_contact_nick);
      if (orderContactNick == null) {
        break missingId;
      }

      id = R.id.order_contact_type;
      ImageView orderContactType = rootView.findViewById(R.id.order_contact_type);
      if (orderContactType == null) {
        break missingId;
      }

      // Runs only after all six lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CommonContactItemBinding((LinearLayout) rootView, orderContactIm,
          orderContactImLine, orderContactMessage, orderContactMobile, orderContactNick,
          orderContactType);
    }
    // Example: if order_contact_mobile and order_contact_type are both absent, the first three
    // lookups succeed, the fourth breaks, and only order_contact_mobile's full resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
