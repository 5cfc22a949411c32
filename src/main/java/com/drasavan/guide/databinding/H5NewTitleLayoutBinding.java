/*
 * Binds the h5_new_title_layout title bar: thirteen child views under an H5TitleBarFrameLayout
 * root. They are the back and home images, two AUBadgeView dots, two option frames with their
 * images and texts, the main title and subtitle, and the il_layout frame. inflate builds the tree
 * and passes it to bind. bind looks up all thirteen children in a fixed order and stops at the
 * first one that is missing. The titlebar field is the root itself and not a looked-up child, so
 * titlebar and getRoot() return the same object.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;
import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class H5NewTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final H5TitleBarFrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AUBadgeView dot;

  @NonNull
  public final AUBadgeView dot1;

  @NonNull
  public final ImageView home;

  @NonNull
  public final FrameLayout ilLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView o1image;

  @NonNull
  public final TextView o1text;

  @NonNull
  public final ImageView oimage;

  @NonNull
  public final FrameLayout options;

  @NonNull
  public final FrameLayout options1;

  @NonNull
  public final TextView otext;

  @NonNull
  public final TextView subTitle;

  /**
   * This is the same reference as rootView; bind takes it by casting the root and does not look it
   * up by id.
   */
  @NonNull
  public final H5TitleBarFrameLayout titlebar;

  /**
   * bind is the only caller and reaches it only after all thirteen lookups succeed, so each public
   * field is non-null for the life of the binding.
   */
  private H5NewTitleLayoutBinding(@NonNull H5TitleBarFrameLayout rootView,
      @NonNull ImageView back, @NonNull AUBadgeView dot, @NonNull AUBadgeView dot1,
      @NonNull ImageView home, @NonNull FrameLayout ilLayout, @NonNull TextView mainTitle,
      @NonNull ImageView o1image, @NonNull TextView o1text, @NonNull ImageView oimage,
      @NonNull FrameLayout options, @NonNull FrameLayout options1, @NonNull TextView otext,
      @NonNull TextView subTitle, @NonNull H5TitleBarFrameLayout titlebar) {
    this.rootView = rootView;
    this.back = back;
    this.dot = dot;
    this.dot1 = dot1;
    this.home = home;
    this.ilLayout = ilLayout;
    this.mainTitle = mainTitle;
    this.o1image = o1image;
    this.o1text = o1text;
    this.oimage = oimage;
    this.options = options;
    this.options1 = options1;
    this.otext = otext;
    this.subTitle = subTitle;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public H5TitleBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5NewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5NewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null inflater always passes the instanceof test, so the layout, the parent and false
    // go to XMLParseInstrumentation.inflate; the call itself never attaches the view.
    View root = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.h5_new_title_layout, parent, false)
        : inflater.inflate(R.layout.h5_new_title_layout, parent, false);
    // The view is attached only here, through addView; attachToParent set to true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5NewTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order from back to subTitle, and id is reassigned before each one.
    // If only options1 is missing, the break leaves id at R.id.options1, and otext and subTitle
    // are never searched for.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dot;
      AUBadgeView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot1;
      AUBadgeView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.il_layout;
      FrameLayout ilLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilLayout == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.o1image;
      ImageView o1image = ViewBindings.findChildViewById(rootView, id);
      if (o1image == null) {
        break missingId;
      }

      id = R.id.o1text;
      TextView o1text = ViewBindings.findChildViewById(rootView, id);
      if (o1text == null) {
        break missingId;
      }

      id = R.id.oimage;
      ImageView oimage = ViewBindings.findChildViewById(rootView, id);
      if (oimage == null) {
        break missingId;
      }

      id = R.id.options;
      FrameLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.options1;
      FrameLayout options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.otext;
      TextView otext = ViewBindings.findChildViewById(rootView, id);
      if (otext == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // No lookup is done for titlebar: the root is cast directly, so a root of any other type
      // throws ClassCastException at this point.
      H5TitleBarFrameLayout titlebar = (H5TitleBarFrameLayout) rootView;

      // The root is cast again for the rootView argument; it is the same reference that was passed
      // as titlebar.
      return new H5NewTitleLayoutBinding((H5TitleBarFrameLayout) rootView, back, dot, dot1, home,
          ilLayout, mainTitle, o1image, o1text, oimage, options, options1, otext, subTitle,
          titlebar);
    }
    // This point is reached only through a break; getResourceName turns the id of the failing view
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
