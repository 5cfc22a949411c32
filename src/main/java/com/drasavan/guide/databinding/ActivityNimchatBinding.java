/*
 * Binds the activity_nimchat layout. inflate builds the tree and hands its root to bind. bind
 * finds seven views by id (a Toolbar, a FrameLayout container, an ImOrderView and four TextViews)
 * and passes them, with the RelativeLayout root, to the private constructor. The binding only
 * holds references; filling the container and setting the texts is left to the code that uses it.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;
import com.drasavan.guide.business.im.widget.ImOrderView;

import androidx.viewbinding.ViewBinding;

public final class ActivityNimchatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar chatToolbar;

  /**
   * Holds the container view only; content added to it later is not reachable through these
   * fields.
   */
  @NonNull
  public final FrameLayout conversationContainer;

  @NonNull
  public final TextView imEmptyview;

  /**
   * Declared as ImOrderView, so the layout must use that class at this id, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImOrderView imchatViewpageLayout;

  @NonNull
  public final TextView shadowText1;

  @NonNull
  public final TextView shadowText2;

  @NonNull
  public final TextView shadowText4;

  private ActivityNimchatBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar chatToolbar,
      @NonNull FrameLayout conversationContainer, @NonNull TextView imEmptyview,
      @NonNull ImOrderView imchatViewpageLayout, @NonNull TextView shadowText1,
      @NonNull TextView shadowText2, @NonNull TextView shadowText4) {
    this.rootView = rootView;
    this.chatToolbar = chatToolbar;
    this.conversationContainer = conversationContainer;
    this.imEmptyview = imEmptyview;
    this.imchatViewpageLayout = imchatViewpageLayout;
    this.shadowText1 = shadowText1;
    this.shadowText2 = shadowText2;
    this.shadowText4 = shadowText4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNimchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNimchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nimchat, parent, false);
    // parent is used only for layout params and the optional attach; with attachToParent true it
    // must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNimchatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // The search stops at the first missing id. For example, if chat_toolbar is absent, the other
    // six views are never looked up and the error names chat_toolbar.
    missingId: {
      id = R.id.chat_toolbar;
      Toolbar chatToolbar = rootView.findViewById(id);
      if (chatToolbar == null) {
        break missingId;
      }

      id = R.id.conversation_container;
      FrameLayout conversationContainer = rootView.findViewById(id);
      if (conversationContainer == null) {
        break missingId;
      }

      id = R.id.im_emptyview;
      TextView imEmptyview = rootView.findViewById(id);
      if (imEmptyview == null) {
        break missingId;
      }

      id = R.id.imchat_viewpage_layout;
      ImOrderView imchatViewpageLayout = rootView.findViewById(id);
      if (imchatViewpageLayout == null) {
        break missingId;
      }

      id = R.id.shadow_text1;
      TextView shadowText1 = rootView.findViewById(id);
      if (shadowText1 == null) {
        break missingId;
      }

      id = R.id.shadow_text2;
      TextView shadowText2 = rootView.findViewById(id);
      if (shadowText2 == null) {
        break missingId;
      }

      id = R.id.shadow_text4;
      TextView shadowText4 = rootView.findViewById(id);
      if (shadowText4 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups succeed.
      return new ActivityNimchatBinding((RelativeLayout) rootView, chatToolbar,
          conversationContainer, imEmptyview, imchatViewpageLayout, shadowText1, shadowText2,
          shadowText4);
    }
    // Converts the id left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
