/*
 * Gives typed access to the seven child views of the reverse_inquiry_dialog layout, whose root is
 * a LinearLayout. The children are an EditText for a price, a FrameLayout around the input, a
 * RecyclerView of prices, a tip TextView, cancel and ok TextViews, and the acceptOrderRuleEnterace
 * TextView. Inflating always ends in bind, which looks up the seven children in a fixed order and
 * builds the holder from them. If any child is absent, bind throws an exception naming the first
 * one it could not find, so every field of a returned holder is non-null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ReverseInquiryDialogBinding implements ViewBinding {
  /**
   * The root is kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptOrderRuleEnterace;

  @NonNull
  public final TextView reverseInquiryCancel;

  /**
   * This FrameLayout and the EditText below are separate lookups, so each must carry its own ID in
   * the layout.
   */
  @NonNull
  public final FrameLayout reverseInquiryInputLayout;

  @NonNull
  public final TextView reverseInquiryOk;

  @NonNull
  public final EditText reverseInquiryPriceInput;

  @NonNull
  public final RecyclerView reverseInquiryPriceList;

  @NonNull
  public final TextView reverseInquiryPriceTip;

  private ReverseInquiryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptOrderRuleEnterace, @NonNull TextView reverseInquiryCancel,
      @NonNull FrameLayout reverseInquiryInputLayout, @NonNull TextView reverseInquiryOk,
      @NonNull EditText reverseInquiryPriceInput, @NonNull RecyclerView reverseInquiryPriceList,
      @NonNull TextView reverseInquiryPriceTip) {
    this.rootView = rootView;
    this.acceptOrderRuleEnterace = acceptOrderRuleEnterace;
    this.reverseInquiryCancel = reverseInquiryCancel;
    this.reverseInquiryInputLayout = reverseInquiryInputLayout;
    this.reverseInquiryOk = reverseInquiryOk;
    this.reverseInquiryPriceInput = reverseInquiryPriceInput;
    this.reverseInquiryPriceList = reverseInquiryPriceList;
    this.reverseInquiryPriceTip = reverseInquiryPriceTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReverseInquiryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReverseInquiryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the LinearLayout root rather than parent, which is what bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.reverse_inquiry_dialog, parent, false);
    if (attachToParent) {
      // This line is reached only with attachToParent true and needs a non-null parent, or it
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReverseInquiryDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still set for the error message.
    int id;
    // The order runs acceptOrderRuleEnterace, cancel, input layout, ok, price input, price list,
    // tip. If the price input and the tip are both missing, id stops at
    // R.id.reverse_inquiry_price_input, and the last two lookups never run.
    missingId: {
      id = R.id.accept_order_rule_enterace;
      TextView acceptOrderRuleEnterace = rootView.findViewById(id);
      if (acceptOrderRuleEnterace == null) {
        break missingId;
      }

      id = R.id.reverse_inquiry_cancel;
      TextView reverseInquiryCancel = rootView.findViewById(id);
      if (reverseInquiryCancel == null) {
        break missingId;
      }

      id = R.id.reverse_inquiry_input_layout;
      FrameLayout reverseInquiryInputLayout = rootView.findViewById(id);
      if (reverseInquiryInputLayout == null) {
        break missingId;
      }

      id = R.id.reverse_inquiry_ok;
      TextView reverseInquiryOk = rootView.findViewById(id);
      if (reverseInquiryOk == null) {
        break missingId;
      }

      id = R.id.reverse_inquiry_price_input;
      // findViewById's generic result is cast to EditText here; a view of another type under this
      // ID throws ClassCastException.
      EditText reverseInquiryPriceInput = rootView.findViewById(id);
      if (reverseInquiryPriceInput == null) {
        break missingId;
      }

      id = R.id.reverse_inquiry_price_list;
      RecyclerView reverseInquiryPriceList = rootView.findViewById(id);
      if (reverseInquiryPriceList == null) {
        break missingId;
      }

      id = R.id.reverse_inquiry_price_tip;
      TextView reverseInquiryPriceTip = rootView.findViewById(id);
      if (reverseInquiryPriceTip == null) {
        break missingId;
      }

      // This is reached only when all seven views were found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ReverseInquiryDialogBinding((LinearLayout) rootView, acceptOrderRuleEnterace,
          reverseInquiryCancel, reverseInquiryInputLayout, reverseInquiryOk,
          reverseInquiryPriceInput, reverseInquiryPriceList, reverseInquiryPriceTip);
    }
    // The resource name of the failing ID, in package:type/entry form, becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
