/*
 * Binds the activity_invite_member layout. inflate produces the root LinearLayout, and bind
 * resolves the phone and name fields, the area-code label, two checkboxes with their parent rows,
 * the button and the toolbar, then passes them to the private constructor. Unlike the other
 * bindings here, it inflates with LayoutInflater directly and searches with rootView.findViewById,
 * which also tests the root itself. A missing view ends in a NullPointerException naming its
 * resource.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_invite_member layout. Each field is set once from bind and is
 * never reassigned.
 */
public final class ActivityInviteMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText invitePhoneNumber;

  @NonNull
  public final CheckBox studioAssistantCheckbox;

  /**
   * Each checkbox has its own parent LinearLayout field, so code can act on the row and on the box
   * separately.
   */
  @NonNull
  public final LinearLayout studioAssistantCheckboxParent;

  @NonNull
  public final CheckBox studioDriverCheckbox;

  @NonNull
  public final LinearLayout studioDriverCheckboxParent;

  @NonNull
  public final TextView studioInviteBtn;

  @NonNull
  public final EditText studioInviteName;

  @NonNull
  public final TextView studioInvitePhoneAreacode;

  /**
   * This is the androidx.appcompat Toolbar; if the layout declared the platform Toolbar, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final Toolbar studioInviteTitle;

  /**
   * Private, so the only way to build a binding is bind, which passes only non-null views.
   */
  private ActivityInviteMemberBinding(@NonNull LinearLayout rootView, @NonNull EditText invitePhoneNumber, @NonNull CheckBox studioAssistantCheckbox, @NonNull LinearLayout studioAssistantCheckboxParent, @NonNull CheckBox studioDriverCheckbox, @NonNull LinearLayout studioDriverCheckboxParent, @NonNull TextView studioInviteBtn, @NonNull EditText studioInviteName, @NonNull TextView studioInvitePhoneAreacode, @NonNull Toolbar studioInviteTitle) {
    this.rootView = rootView;
    this.invitePhoneNumber = invitePhoneNumber;
    this.studioAssistantCheckbox = studioAssistantCheckbox;
    this.studioAssistantCheckboxParent = studioAssistantCheckboxParent;
    this.studioDriverCheckbox = studioDriverCheckbox;
    this.studioDriverCheckboxParent = studioDriverCheckboxParent;
    this.studioInviteBtn = studioInviteBtn;
    this.studioInviteName = studioInviteName;
    this.studioInvitePhoneAreacode = studioInvitePhoneAreacode;
    this.studioInviteTitle = studioInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps root as the inflated view; a null parent with attachToParent true
    // fails at addView below.
    View root = inflater.inflate(R.layout.activity_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMemberBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order and stop at the first miss, so if both studio_invite_name and
    // studio_invite_title are absent, the error names studio_invite_name.
    missingId: {
      id = R.id.invite_phone_number;
      // findViewById searches the whole tree under rootView, so the view may be nested at any
      // depth.
      EditText invitePhoneNumber = rootView.findViewById(id);
      if (invitePhoneNumber == null) {
        break missingId;
      }

      id = R.id.studio_assistant_checkbox;
      CheckBox studioAssistantCheckbox = rootView.findViewById(id);
      if (studioAssistantCheckbox == null) {
        break missingId;
      }

      id = R.id.studio_assistant_checkbox_parent;
      LinearLayout studioAssistantCheckboxParent = rootView.findViewById(id);
      if (studioAssistantCheckboxParent == null) {
        break missingId;
      }

      id = R.id.studio_driver_checkbox;
      CheckBox studioDriverCheckbox = rootView.findViewById(id);
      if (studioDriverCheckbox == null) {
        break missingId;
      }

      id = R.id.studio_driver_checkbox_parent;
      LinearLayout studioDriverCheckboxParent = rootView.findViewById(id);
      if (studioDriverCheckboxParent == null) {
        break missingId;
      }

      id = R.id.studio_invite_btn;
      TextView studioInviteBtn = rootView.findViewById(id);
      if (studioInviteBtn == null) {
        break missingId;
      }

      id = R.id.studio_invite_name;
      EditText studioInviteName = rootView.findViewById(id);
      if (studioInviteName == null) {
        break missingId;
      }

      id = R.id.studio_invite_phone_areacode;
      TextView studioInvitePhoneAreacode = rootView.findViewById(id);
      if (studioInvitePhoneAreacode == null) {
        break missingId;
      }

      id = R.id.studio_invite_title;
      Toolbar studioInviteTitle = rootView.findViewById(id);
      if (studioInviteTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityInviteMemberBinding((LinearLayout) rootView, invitePhoneNumber, studioAssistantCheckbox, studioAssistantCheckboxParent, studioDriverCheckbox, studioDriverCheckboxParent, studioInviteBtn, studioInviteName, studioInvitePhoneAreacode, studioInviteTitle);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into text such as
    // com.drasavan.guide:id/studio_invite_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
