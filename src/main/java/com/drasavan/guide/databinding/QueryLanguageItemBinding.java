/*
 * Binds a query_language_item layout whose root RelativeLayout also serves as one of the exposed
 * fields, next to an ImageView, a nested RelativeLayout and a TextView. bind looks up three
 * children by id and reuses the root for the fourth field. It throws a NullPointerException naming
 * the first missing id, and both inflate overloads feed a freshly inflated tree into bind.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class QueryLanguageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView queryLanguageItemImg;

  /**
   * Refers to the same object as rootView, because bind assigns the root directly instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout queryLanguageItemLayout;

  @NonNull
  public final RelativeLayout queryLanguageItemLayout1;

  @NonNull
  public final TextView queryLanguageItemName;

  private QueryLanguageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView queryLanguageItemImg,
      @NonNull RelativeLayout queryLanguageItemLayout,
      @NonNull RelativeLayout queryLanguageItemLayout1, @NonNull TextView queryLanguageItemName) {
    this.rootView = rootView;
    this.queryLanguageItemImg = queryLanguageItemImg;
    this.queryLanguageItemLayout = queryLanguageItemLayout;
    this.queryLanguageItemLayout1 = queryLanguageItemLayout1;
    this.queryLanguageItemName = queryLanguageItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root; it is added to parent only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.query_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryLanguageItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.query_language_item_img;
      ImageView queryLanguageItemImg = rootView.findViewById(id);
      if (queryLanguageItemImg == null) {
        break missingId;
      }

      // No lookup is done for this field; the root view itself is used, so this step can never
      // take the missing-id exit. A root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout queryLanguageItemLayout = (RelativeLayout) rootView;

      // findViewById also searches descendants, so this nested layout may sit at any depth below
      // the root.
      id = R.id.query_language_item_layout1;
      RelativeLayout queryLanguageItemLayout1 = rootView.findViewById(id);
      if (queryLanguageItemLayout1 == null) {
        break missingId;
      }

      id = R.id.query_language_item_name;
      TextView queryLanguageItemName = rootView.findViewById(id);
      if (queryLanguageItemName == null) {
        break missingId;
      }

      return new QueryLanguageItemBinding((RelativeLayout) rootView, queryLanguageItemImg,
          queryLanguageItemLayout, queryLanguageItemLayout1, queryLanguageItemName);
    }
    // id holds the lookup that failed. For example, if the image and nested layout are found but
    // the name is not, it is R.id.query_language_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
