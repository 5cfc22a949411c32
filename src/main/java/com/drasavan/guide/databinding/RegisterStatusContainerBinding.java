/*
 * Binds the register_status_container layout, a LinearLayout root holding three RegisterNodeView
 * children, to final fields named first, second and third. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind. bind fills all three fields or
 * throws, so a returned holder never has a missing child.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.RegisterNodeView;

public final class RegisterStatusContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegisterNodeView registerStatusFirst;

  @NonNull
  public final RegisterNodeView registerStatusSecond;

  @NonNull
  public final RegisterNodeView registerStatusThird;

  private RegisterStatusContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RegisterNodeView registerStatusFirst, @NonNull RegisterNodeView registerStatusSecond,
      @NonNull RegisterNodeView registerStatusThird) {
    this.rootView = rootView;
    this.registerStatusFirst = registerStatusFirst;
    this.registerStatusSecond = registerStatusSecond;
    this.registerStatusThird = registerStatusThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterStatusContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterStatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the result the LinearLayout root instead of parent; when attachToParent is
    // true, the view is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.register_status_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStatusContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // The children are checked first, second, third. If the second is absent, id remains
    // R.id.register_status_second, and the message names it even when the third is also missing.
    missingId: {
      id = R.id.register_status_first;
      // A view found under this ID that is not a RegisterNodeView throws ClassCastException on
      // assignment.
      RegisterNodeView registerStatusFirst = rootView.findViewById(id);
      if (registerStatusFirst == null) {
        break missingId;
      }

      id = R.id.register_status_second;
      RegisterNodeView registerStatusSecond = rootView.findViewById(id);
      if (registerStatusSecond == null) {
        break missingId;
      }

      id = R.id.register_status_third;
      RegisterNodeView registerStatusThird = rootView.findViewById(id);
      if (registerStatusThird == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, or ClassCastException is thrown after all three
      // lookups succeed.
      return new RegisterStatusContainerBinding((LinearLayout) rootView, registerStatusFirst,
          registerStatusSecond, registerStatusThird);
    }
    // The ID of the first lookup that failed is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
