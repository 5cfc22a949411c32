/*
 * Binds the activity_register_stauts layout to seven typed view fields plus a ConstraintLayout
 * root. inflate builds the layout and forwards the root to bind, and bind can also be called on an
 * existing hierarchy. bind finds each required view by id in a fixed sequence and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance never holds a
 * null reference.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.widget.RegisterStatusContainer;

import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterStautsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that class; a root of
   * another type fails only after all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout registerGuidePageLayout;

  @NonNull
  public final TextView registerStatusActionBtn;

  @NonNull
  public final RegisterStatusContainer registerStatusContainer;

  @NonNull
  public final RecyclerView registerStatusResult;

  @NonNull
  public final TextView registerStatusSubTitle;

  @NonNull
  public final TextView registerStatusTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, so its arguments are already known to be non-null when they
   * are stored.
   */
  private ActivityRegisterStautsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout registerGuidePageLayout, @NonNull TextView registerStatusActionBtn,
      @NonNull RegisterStatusContainer registerStatusContainer,
      @NonNull RecyclerView registerStatusResult, @NonNull TextView registerStatusSubTitle,
      @NonNull TextView registerStatusTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.registerGuidePageLayout = registerGuidePageLayout;
    this.registerStatusActionBtn = registerStatusActionBtn;
    this.registerStatusContainer = registerStatusContainer;
    this.registerStatusResult = registerStatusResult;
    this.registerStatusSubTitle = registerStatusSubTitle;
    this.registerStatusTitle = registerStatusTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as ConstraintLayout rather than the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterStautsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while attaching later with addView lets the root pick up the
   * parent's layout params and still be the view bind searches. A true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityRegisterStautsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_stauts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterStautsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out with id set to the view that was missing; falling through to the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.register_guide_page_layout;
      FrameLayout registerGuidePageLayout = rootView.findViewById(id);
      if (registerGuidePageLayout == null) {
        break missingId;
      }

      id = R.id.register_status_action_btn;
      TextView registerStatusActionBtn = rootView.findViewById(id);
      if (registerStatusActionBtn == null) {
        break missingId;
      }

      id = R.id.register_status_container;
      RegisterStatusContainer registerStatusContainer = rootView.findViewById(id);
      if (registerStatusContainer == null) {
        break missingId;
      }

      id = R.id.register_status_result;
      RecyclerView registerStatusResult = rootView.findViewById(id);
      if (registerStatusResult == null) {
        break missingId;
      }

      id = R.id.register_status_sub_title;
      TextView registerStatusSubTitle = rootView.findViewById(id);
      if (registerStatusSubTitle == null) {
        break missingId;
      }

      id = R.id.register_status_title;
      TextView registerStatusTitle = rootView.findViewById(id);
      if (registerStatusTitle == null) {
        break missingId;
      }

      // R.id.toolbar is a single app-wide id, but the search is limited to rootView's subtree, so
      // only this layout's toolbar is matched.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRegisterStautsBinding((ConstraintLayout) rootView,
          registerGuidePageLayout, registerStatusActionBtn, registerStatusContainer,
          registerStatusResult, registerStatusSubTitle, registerStatusTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:id/entry name; for example, a missing
    // register_status_title ends the message with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
