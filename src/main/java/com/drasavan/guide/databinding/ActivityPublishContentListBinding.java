/*
 * Binds the view tree of the activity_publish_content_list layout into an object that holds its
 * toolbar, a CCList, an empty-state FrameLayout and a plain View named toolbarLine as final
 * fields. inflate produces the tree and hands it to bind. bind finds each required ID in order and
 * builds the object only once all four are present; otherwise it throws with the name of the first
 * missing resource.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPublishContentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with its fully qualified name even though Toolbar is imported; both refer to the same
   * androidx class.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar contentListToolbar;

  @NonNull
  public final CCList publishContentList;

  @NonNull
  public final FrameLayout publishEmptyLayout;

  /**
   * Typed as plain View, so a view of any kind carrying this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View toolbarLine;

  private ActivityPublishContentListBinding(@NonNull RelativeLayout rootView,
      @NonNull androidx.appcompat.widget.Toolbar contentListToolbar,
      @NonNull CCList publishContentList, @NonNull FrameLayout publishEmptyLayout,
      @NonNull View toolbarLine) {
    this.rootView = rootView;
    this.contentListToolbar = contentListToolbar;
    this.publishContentList = publishContentList;
    this.publishEmptyLayout = publishEmptyLayout;
    this.toolbarLine = toolbarLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attach is false; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_publish_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishContentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result breaks out with id still set to that view's
    // ID. For example, when only publish_empty_layout is absent, id is R.id.publish_empty_layout
    // and the throw below reports it.
    missingId: {
      id = R.id.content_list_toolbar;
      androidx.appcompat.widget.Toolbar contentListToolbar = rootView.findViewById(id);
      if (contentListToolbar == null) {
        break missingId;
      }

      id = R.id.publish_content_list;
      CCList publishContentList = rootView.findViewById(id);
      if (publishContentList == null) {
        break missingId;
      }

      id = R.id.publish_empty_layout;
      FrameLayout publishEmptyLayout = rootView.findViewById(id);
      if (publishEmptyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = rootView.findViewById(id);
      if (toolbarLine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityPublishContentListBinding((RelativeLayout) rootView, contentListToolbar,
          publishContentList, publishEmptyLayout, toolbarLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
