/*
 * Gives typed access to the five TextViews of a provider_management_item row, held under a
 * RelativeLayout root. Callers get an instance either by inflating the layout through one of the
 * two inflate overloads or by handing an already inflated view to bind. Both paths end in bind,
 * which resolves each child by id in a fixed order and then either builds the binding or throws.
 * Once built, the binding holds only these references and does not track later changes to the
 * tree.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ProviderManagementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView providerManagementCheckStatus;

  @NonNull
  public final TextView providerManagementItemIcon;

  @NonNull
  public final TextView providerManagementItemRemark;

  @NonNull
  public final TextView providerManagementItemTitle;

  @NonNull
  public final TextView providerManagementOperationBtn;

  private ProviderManagementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView providerManagementCheckStatus,
      @NonNull TextView providerManagementItemIcon,
      @NonNull TextView providerManagementItemRemark, @NonNull TextView providerManagementItemTitle,
      @NonNull TextView providerManagementOperationBtn) {
    this.rootView = rootView;
    this.providerManagementCheckStatus = providerManagementCheckStatus;
    this.providerManagementItemIcon = providerManagementItemIcon;
    this.providerManagementItemRemark = providerManagementItemRemark;
    this.providerManagementItemTitle = providerManagementItemTitle;
    this.providerManagementOperationBtn = providerManagementOperationBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the view receives no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the row root itself, which is what bind
    // expects. When attachToParent is true the view is then added to parent, so parent may be null
    // only when that flag is false.
    View root = inflater.inflate(R.layout.provider_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderManagementItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the constructor
    // call and lands on the exception code, with id still set to the lookup that failed.
    missingId: {
      id = R.id.provider_management_check_status;
      TextView providerManagementCheckStatus = rootView.findViewById(id);
      if (providerManagementCheckStatus == null) {
        break missingId;
      }

      // The icon is looked up as a TextView, so the layout must declare that id as a TextView or a
      // subclass. A view of an incompatible type fails with ClassCastException at this assignment,
      // not through the missing-id path.
      id = R.id.provider_management_item_icon;
      TextView providerManagementItemIcon = rootView.findViewById(id);
      if (providerManagementItemIcon == null) {
        break missingId;
      }

      id = R.id.provider_management_item_remark;
      TextView providerManagementItemRemark = rootView.findViewById(id);
      if (providerManagementItemRemark == null) {
        break missingId;
      }

      id = R.id.provider_management_item_title;
      TextView providerManagementItemTitle = rootView.findViewById(id);
      if (providerManagementItemTitle == null) {
        break missingId;
      }

      id = R.id.provider_management_operation_btn;
      TextView providerManagementOperationBtn = rootView.findViewById(id);
      if (providerManagementOperationBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which matches the @NonNull contract
      // of every field.
      return new ProviderManagementItemBinding((RelativeLayout) rootView,
          providerManagementCheckStatus, providerManagementItemIcon, providerManagementItemRemark,
          providerManagementItemTitle, providerManagementOperationBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, the message ends in provider_management_item_remark if that was the first lookup to
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
