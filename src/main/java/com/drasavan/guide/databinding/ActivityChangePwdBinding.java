/*
 * Gives direct references to the five views of the activity_change_pwd layout. It follows the same
 * inflate-then-bind path: inflate creates the tree, and bind resolves each child by ID. bind
 * returns a fully populated binding or throws on the first absent ID, and the fields are fixed
 * once constructed.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mimeSetpasNewpas;

  @NonNull
  public final Button mimeSetpasOk;

  @NonNull
  public final EditText mimeSetpasOldpas;

  @NonNull
  public final EditText mimeSetpasRenewpas;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mimeSetpasNewpas, @NonNull Button mimeSetpasOk,
      @NonNull EditText mimeSetpasOldpas, @NonNull EditText mimeSetpasRenewpas,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mimeSetpasNewpas = mimeSetpasNewpas;
    this.mimeSetpasOk = mimeSetpasOk;
    this.mimeSetpasOldpas = mimeSetpasOldpas;
    this.mimeSetpasRenewpas = mimeSetpasRenewpas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control, while parent still shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order newpas, ok, oldpas, renewpas, toolbar, and the first null
    // one ends the block. For example, if both oldpas and toolbar are missing, only
    // mime_setpas_oldpas is reported, because toolbar is never looked up.
    missingId: {
      id = R.id.mime_setpas_newpas;
      EditText mimeSetpasNewpas = rootView.findViewById(id);
      if (mimeSetpasNewpas == null) {
        break missingId;
      }

      id = R.id.mime_setpas_ok;
      Button mimeSetpasOk = rootView.findViewById(id);
      if (mimeSetpasOk == null) {
        break missingId;
      }

      id = R.id.mime_setpas_oldpas;
      EditText mimeSetpasOldpas = rootView.findViewById(id);
      if (mimeSetpasOldpas == null) {
        break missingId;
      }

      id = R.id.mime_setpas_renewpas;
      EditText mimeSetpasRenewpas = rootView.findViewById(id);
      if (mimeSetpasRenewpas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ActivityChangePwdBinding((LinearLayout) rootView, mimeSetpasNewpas, mimeSetpasOk,
          mimeSetpasOldpas, mimeSetpasRenewpas, toolbar);
    }
    // id holds the failed lookup's ID at this point, which turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
