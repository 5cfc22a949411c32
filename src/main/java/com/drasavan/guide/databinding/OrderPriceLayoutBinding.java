/*
 * Binds the order_price_layout hierarchy by inflating the layout or taking a root that was already
 * inflated, then looking up six child views by id and holding them as final fields beside the
 * RelativeLayout root. Both inflate overloads end in bind, so the lookup and its failure path are
 * the same however the root was obtained. bind checks the children in declaration order and throws
 * a NullPointerException naming the first id it cannot find, so a binding that is returned has
 * every field set.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class OrderPriceLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, so a layout whose root
   * element is another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderIncomeLabel;

  @NonNull
  public final LinearLayout orderPriceAttatchmentIncomeLayout;

  @NonNull
  public final TextView orderPriceAttatchmentRealIncome;

  @NonNull
  public final TextView orderPriceCurrencyValue;

  @NonNull
  public final TextView orderPriceFeeTitleLabel;

  @NonNull
  public final LinearLayout orderPriceServiceItemLayout;

  /**
   * Private so that instances come only from bind, which has already found every argument.
   */
  private OrderPriceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderIncomeLabel, @NonNull LinearLayout orderPriceAttatchmentIncomeLayout,
      @NonNull TextView orderPriceAttatchmentRealIncome, @NonNull TextView orderPriceCurrencyValue,
      @NonNull TextView orderPriceFeeTitleLabel,
      @NonNull LinearLayout orderPriceServiceItemLayout) {
    this.rootView = rootView;
    this.orderIncomeLabel = orderIncomeLabel;
    this.orderPriceAttatchmentIncomeLayout = orderPriceAttatchmentIncomeLayout;
    this.orderPriceAttatchmentRealIncome = orderPriceAttatchmentRealIncome;
    this.orderPriceCurrencyValue = orderPriceCurrencyValue;
    this.orderPriceFeeTitleLabel = orderPriceFeeTitleLabel;
    this.orderPriceServiceItemLayout = orderPriceServiceItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater build layout params
    // suited to parent while still returning this layout's own root, which is what bind needs;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.order_price_layout, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, because addView is then
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPriceLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id not found; for
      // example, if only the fee title label is absent, id equals R.id.order_price_fee_title_label
      // when control reaches the throw.
      id = R.id.order_income_label;
      TextView orderIncomeLabel = rootView.findViewById(id);
      if (orderIncomeLabel == null) {
        break missingId;
      }

      id = R.id.order_price_attatchment_income_layout;
      LinearLayout orderPriceAttatchmentIncomeLayout = rootView.findViewById(id);
      if (orderPriceAttatchmentIncomeLayout == null) {
        break missingId;
      }

      id = R.id.order_price_attatchment_real_income;
      TextView orderPriceAttatchmentRealIncome = rootView.findViewById(id);
      if (orderPriceAttatchmentRealIncome == null) {
        break missingId;
      }

      id = R.id.order_price_currency_value;
      TextView orderPriceCurrencyValue = rootView.findViewById(id);
      if (orderPriceCurrencyValue == null) {
        break missingId;
      }

      id = R.id.order_price_fee_title_label;
      TextView orderPriceFeeTitleLabel = rootView.findViewById(id);
      if (orderPriceFeeTitleLabel == null) {
        break missingId;
      }

      id = R.id.order_price_service_item_layout;
      LinearLayout orderPriceServiceItemLayout = rootView.findViewById(id);
      if (orderPriceServiceItemLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new OrderPriceLayoutBinding((RelativeLayout) rootView, orderIncomeLabel,
          orderPriceAttatchmentIncomeLayout, orderPriceAttatchmentRealIncome, orderPriceCurrencyValue,
          orderPriceFeeTitleLabel, orderPriceServiceItemLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
