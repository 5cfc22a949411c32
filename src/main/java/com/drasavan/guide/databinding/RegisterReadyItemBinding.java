/*
 * Holds the views of the register_ready_item layout: a LinearLayout root, a RoundedImageView from
 * the roundedimageview library, and a title TextView. The inflate overloads inflate the layout and
 * hand its root to bind. bind finds both children by ID, then either builds the holder or throws
 * an exception naming the first ID it did not find.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class RegisterReadyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView registerReadyImage;

  @NonNull
  public final TextView registerReadyTitle;

  private RegisterReadyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView registerReadyImage, @NonNull TextView registerReadyTitle) {
    this.rootView = rootView;
    this.registerReadyImage = registerReadyImage;
    this.registerReadyTitle = registerReadyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterReadyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterReadyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own LinearLayout root for bind; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.register_ready_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterReadyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    missingId: {
      id = R.id.register_ready_image;
      // findViewById is generic, so the result is cast to RoundedImageView on assignment; a view
      // with this ID but of another type throws ClassCastException instead of taking the null
      // branch.
      RoundedImageView registerReadyImage = rootView.findViewById(id);
      if (registerReadyImage == null) {
        break missingId;
      }

      id = R.id.register_ready_title;
      TextView registerReadyTitle = rootView.findViewById(id);
      if (registerReadyTitle == null) {
        break missingId;
      }

      // This is reached only once both lookups have succeeded, and it requires the root itself to
      // be a LinearLayout.
      return new RegisterReadyItemBinding((LinearLayout) rootView, registerReadyImage,
          registerReadyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
