/*
 * Binds the second_policy_dialog layout to typed fields. inflate builds the tree from that
 * resource, adds it to a parent when asked, and passes the root to bind, which finds five required
 * children by ID. Those five IDs and field names match the first five that
 * PrivatePolicyDialogBinding.bind looks up; the title and enterace views are not part of this
 * binding. Callers read the public fields and show getRoot.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class SecondPolicyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a FrameLayout, or bind
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView privatePolicyBottomArgee;

  @NonNull
  public final LinearLayout privatePolicyBottomLayout;

  @NonNull
  public final TextView privatePolicyBottomNotArgee;

  @NonNull
  public final TextView privatePolicyContent;

  @NonNull
  public final TextView privatePolicyContent2;

  private SecondPolicyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView privatePolicyBottomArgee, @NonNull LinearLayout privatePolicyBottomLayout,
      @NonNull TextView privatePolicyBottomNotArgee, @NonNull TextView privatePolicyContent,
      @NonNull TextView privatePolicyContent2) {
    this.rootView = rootView;
    this.privatePolicyBottomArgee = privatePolicyBottomArgee;
    this.privatePolicyBottomLayout = privatePolicyBottomLayout;
    this.privatePolicyBottomNotArgee = privatePolicyBottomNotArgee;
    this.privatePolicyContent = privatePolicyContent;
    this.privatePolicyContent2 = privatePolicyContent2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a container, and the caller
    // adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added with addView when attachToParent is true, so the
   * returned root is the layout itself. In that case parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static SecondPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (!(inflater instanceof LayoutInflater)) {
      View root = inflater.inflate(R.layout.second_policy_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    LayoutInflater layoutInflater = (LayoutInflater) inflater;
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.second_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondPolicyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, and a null result breaks out past the constructor, leaving id
    // on the first missing child. Checks run in field order, and only that first miss is reported.
    missingId: {
      id = R.id.private_policy_bottom_argee;
      TextView privatePolicyBottomArgee = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyBottomArgee == null) {
        break missingId;
      }

      id = R.id.private_policy_bottom_layout;
      LinearLayout privatePolicyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyBottomLayout == null) {
        break missingId;
      }

      id = R.id.private_policy_bottom_not_argee;
      TextView privatePolicyBottomNotArgee = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyBottomNotArgee == null) {
        break missingId;
      }

      id = R.id.private_policy_content;
      TextView privatePolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyContent == null) {
        break missingId;
      }

      id = R.id.private_policy_content2;
      TextView privatePolicyContent2 = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyContent2 == null) {
        break missingId;
      }

      return new SecondPolicyDialogBinding((FrameLayout) rootView, privatePolicyBottomArgee,
          privatePolicyBottomLayout, privatePolicyBottomNotArgee, privatePolicyContent,
          privatePolicyContent2);
    }
    // Example: if private_policy_bottom_argee is present but private_policy_bottom_layout is
    // absent, the second lookup breaks out. The message then ends with that ID's full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
