/*
 * Wraps the money_detail_list_item layout. inflate builds the tree from
 * R.layout.money_detail_list_item and passes its root to bind. bind requires two TextViews and a
 * RelativeLayout root and stores them in final fields. The first missing view makes bind throw
 * with its resource name.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class MoneyDetailListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moneyDetailItemMoney;

  @NonNull
  public final TextView moneyDetailItemTitle;

  /**
   * Private, so a binding exists only after bind has found both text views.
   */
  private MoneyDetailListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView moneyDetailItemMoney, @NonNull TextView moneyDetailItemTitle) {
    this.rootView = rootView;
    this.moneyDetailItemMoney = moneyDetailItemMoney;
    this.moneyDetailItemTitle = moneyDetailItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but is not attached here. When
    // attachToParent is true it is added below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.money_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyDetailListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A break from this block jumps to the error path with id naming the lookup that failed.
    missingId: {
      // The money view is checked before the title view. If both are missing, only
      // money_detail_item_money is reported.
      id = R.id.money_detail_item_money;
      TextView moneyDetailItemMoney = rootView.findViewById(id);
      if (moneyDetailItemMoney == null) {
        break missingId;
      }

      id = R.id.money_detail_item_title;
      TextView moneyDetailItemTitle = rootView.findViewById(id);
      if (moneyDetailItemTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. Any other root type throws ClassCastException
      // after both lookups have succeeded.
      return new MoneyDetailListItemBinding((RelativeLayout) rootView, moneyDetailItemMoney,
          moneyDetailItemTitle);
    }
    // The failing int id is turned back into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
