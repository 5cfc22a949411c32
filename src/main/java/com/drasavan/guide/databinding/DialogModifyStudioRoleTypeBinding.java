/*
 * Maps the dialog_modify_studio_role_type layout onto nine typed fields: text views for the title,
 * tip, label and confirm control, a divider View, and two CheckBox controls, each with a
 * FrameLayout container. inflate builds the tree under a RelativeLayout root and passes it to
 * bind. bind resolves the nine ids one after another and constructs the binding only if every
 * lookup succeeds. Callers then reach the controls through the public final fields, which never
 * change after construction.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class DialogModifyStudioRoleTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView modifyRoleSureBtn;

  @NonNull
  public final TextView modifyRoleTip;

  /**
   * Held as a plain View, so only base View methods are available through this field.
   */
  @NonNull
  public final View modifyRoleTypeLine;

  @NonNull
  public final TextView modifyRoleTypeTitle;

  @NonNull
  public final CheckBox studioAssistantCheckbox;

  /**
   * The checkbox and its enclosing FrameLayout are separate fields, so callers can address the
   * container independently of the CheckBox inside it.
   */
  @NonNull
  public final FrameLayout studioAssistantCheckboxParent;

  @NonNull
  public final CheckBox studioDriverCheckbox;

  @NonNull
  public final FrameLayout studioDriverCheckboxParent;

  @NonNull
  public final TextView studioInviteRoleLabel;

  private DialogModifyStudioRoleTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView modifyRoleSureBtn, @NonNull TextView modifyRoleTip,
      @NonNull View modifyRoleTypeLine, @NonNull TextView modifyRoleTypeTitle,
      @NonNull CheckBox studioAssistantCheckbox,
      @NonNull FrameLayout studioAssistantCheckboxParent, @NonNull CheckBox studioDriverCheckbox,
      @NonNull FrameLayout studioDriverCheckboxParent, @NonNull TextView studioInviteRoleLabel) {
    this.rootView = rootView;
    this.modifyRoleSureBtn = modifyRoleSureBtn;
    this.modifyRoleTip = modifyRoleTip;
    this.modifyRoleTypeLine = modifyRoleTypeLine;
    this.modifyRoleTypeTitle = modifyRoleTypeTitle;
    this.studioAssistantCheckbox = studioAssistantCheckbox;
    this.studioAssistantCheckboxParent = studioAssistantCheckboxParent;
    this.studioDriverCheckbox = studioDriverCheckbox;
    this.studioDriverCheckboxParent = studioDriverCheckboxParent;
    this.studioInviteRoleLabel = studioInviteRoleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyStudioRoleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyStudioRoleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root. Attaching is left to the
    // explicit addView below, so the inflater never attaches the root itself.
    View root = inflater.inflate(R.layout.dialog_modify_studio_role_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyStudioRoleTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. If both checkbox ids were
    // absent, only studio_assistant_checkbox would be named in the exception, because it is
    // checked first.
    missingId: {
      id = R.id.modify_role_sure_btn;
      TextView modifyRoleSureBtn = rootView.findViewById(R.id.modify_role_sure_btn);
      if (modifyRoleSureBtn == null) {
        break missingId;
      }

      id = R.id.modify_role_tip;
      TextView modifyRoleTip = rootView.findViewById(R.id.modify_role_tip);
      if (modifyRoleTip == null) {
        break missingId;
      }

      id = R.id.modify_role_type_line;
      View modifyRoleTypeLine = rootView.findViewById(R.id.modify_role_type_line);
      if (modifyRoleTypeLine == null) {
        break missingId;
      }

      id = R.id.modify_role_type_title;
      TextView modifyRoleTypeTitle = rootView.findViewById(R.id.modify_role_type_title);
      if (modifyRoleTypeTitle == null) {
        break missingId;
      }

      id = R.id.studio_assistant_checkbox;
      CheckBox studioAssistantCheckbox = rootView.findViewById(R.id.studio_assistant_checkbox);
      if (studioAssistantCheckbox == null) {
        break missingId;
      }

      id = R.id.studio_assistant_checkbox_parent;
      // findViewById searches the whole subtree under rootView, so these containers and the
      // checkboxes they wrap are found at any nesting depth.
      FrameLayout studioAssistantCheckboxParent = rootView.findViewById(R.id.studio_assistant_checkbox_parent);
      if (studioAssistantCheckboxParent == null) {
        break missingId;
      }

      id = R.id.studio_driver_checkbox;
      CheckBox studioDriverCheckbox = rootView.findViewById(R.id.studio_driver_checkbox);
      if (studioDriverCheckbox == null) {
        break missingId;
      }

      id = R.id.studio_driver_checkbox_parent;
      FrameLayout studioDriverCheckboxParent = rootView.findViewById(R.id.studio_driver_checkbox_parent);
      if (studioDriverCheckboxParent == null) {
        break missingId;
      }

      id = R.id.studio_invite_role_label;
      TextView studioInviteRoleLabel = rootView.findViewById(R.id.studio_invite_role_label);
      if (studioInviteRoleLabel == null) {
        break missingId;
      }

      // The constructor receives all nine views in the same order as the fields, and the root must
      // be a RelativeLayout or the cast fails.
      return new DialogModifyStudioRoleTypeBinding((RelativeLayout) rootView, modifyRoleSureBtn,
          modifyRoleTip, modifyRoleTypeLine, modifyRoleTypeTitle, studioAssistantCheckbox,
          studioAssistantCheckboxParent, studioDriverCheckbox, studioDriverCheckboxParent,
          studioInviteRoleLabel);
    }
    // getResourceName yields the package-qualified name of the failing id, which the message below
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
