/*
 * Binds the private_policy_dialog layout to typed fields. inflate builds the view tree from that
 * resource, adds it to a parent when asked, and passes the root to bind. bind finds eight required
 * children by ID and hands them to the private constructor. Callers then read the public final
 * fields instead of searching the tree, and place getRoot in their container. Each instance only
 * holds view references fixed at construction, so binding another root gives another instance.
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

public final class PrivatePolicyDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts its argument to FrameLayout, so a
   * layout whose root is another view type fails with ClassCastException before any instance
   * exists.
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

  @NonNull
  public final TextView privatePolicyEnterace;

  @NonNull
  public final LinearLayout privatePolicyEnteraceLayout;

  @NonNull
  public final TextView privatePolicyTitle;

  private PrivatePolicyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView privatePolicyBottomArgee, @NonNull LinearLayout privatePolicyBottomLayout,
      @NonNull TextView privatePolicyBottomNotArgee, @NonNull TextView privatePolicyContent,
      @NonNull TextView privatePolicyContent2, @NonNull TextView privatePolicyEnterace,
      @NonNull LinearLayout privatePolicyEnteraceLayout,
      @NonNull TextView privatePolicyTitle) {
    this.rootView = rootView;
    this.privatePolicyBottomArgee = privatePolicyBottomArgee;
    this.privatePolicyBottomLayout = privatePolicyBottomLayout;
    this.privatePolicyBottomNotArgee = privatePolicyBottomNotArgee;
    this.privatePolicyContent = privatePolicyContent;
    this.privatePolicyContent2 = privatePolicyContent2;
    this.privatePolicyEnterace = privatePolicyEnterace;
    this.privatePolicyEnteraceLayout = privatePolicyEnteraceLayout;
    this.privatePolicyTitle = privatePolicyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attach false, and the root is added by addView afterwards, so the
   * binding's root is the layout's own root and not the parent. A given parent still supplies
   * layout params. With attachToParent true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static PrivatePolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (!(inflater instanceof LayoutInflater)) {
      View root = inflater.inflate(R.layout.private_policy_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    LayoutInflater layoutInflater = (LayoutInflater) inflater;
    // Inflation of private_policy_dialog goes through XMLParseInstrumentation.inflate, which
    // receives the same inflater, resource, parent and attach flag a direct inflater call would
    // take.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.private_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePolicyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this labeled
    // block and skips the constructor, so id names the first missing child. Lookups run in field
    // order, so only the earliest missing view is reported even if several are absent.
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

      id = R.id.private_policy_enterace;
      TextView privatePolicyEnterace = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyEnterace == null) {
        break missingId;
      }

      id = R.id.private_policy_enterace_layout;
      LinearLayout privatePolicyEnteraceLayout = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyEnteraceLayout == null) {
        break missingId;
      }

      id = R.id.private_policy_title;
      TextView privatePolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicyTitle == null) {
        break missingId;
      }

      return new PrivatePolicyDialogBinding((FrameLayout) rootView, privatePolicyBottomArgee,
          privatePolicyBottomLayout, privatePolicyBottomNotArgee, privatePolicyContent,
          privatePolicyContent2, privatePolicyEnterace, privatePolicyEnteraceLayout,
          privatePolicyTitle);
    }
    // Example: a layout that holds the three views checked earlier but lacks
    // private_policy_content stops on the fourth lookup. The exception then names that ID as
    // getResourceName formats it, package:id/private_policy_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
