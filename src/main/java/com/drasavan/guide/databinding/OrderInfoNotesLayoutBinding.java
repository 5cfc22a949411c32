/*
 * Holds typed references to the views of the order_info_notes_layout layout so callers can reach
 * them without their own lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind finds each of the seventeen child views by id and passes them, with the root, to
 * the private constructor. That constructor is reached only after every lookup succeeds, so each
 * public field of a returned instance is non-null and lies in the tree returned by getRoot. The
 * instance keeps no other state and needs no call order once it is built.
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
import com.drasavan.guide.business.order.widget.OrderPriceView;

import androidx.viewbinding.ViewBinding;

public final class OrderInfoNotesLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; the cast in bind requires it to be a LinearLayout, and getRoot returns
   * it as that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderInfoFeeBottomLine;

  @NonNull
  public final TextView orderInfoFeeSwitcher;

  @NonNull
  public final RelativeLayout orderInfoFeeTitle;

  @NonNull
  public final TextView orderInfoNoteSwitcher;

  @NonNull
  public final RelativeLayout orderInfoNoteTitle;

  @NonNull
  public final LinearLayout orderInfoNotesFeeContentLayout;

  /**
   * Declared as the project's own OrderPriceView, so the view found under its id must be of that
   * class, or bind fails with a ClassCastException at this lookup rather than with the
   * missing-view exception.
   */
  @NonNull
  public final OrderPriceView orderInfoNotesFeeContentPrice;

  @NonNull
  public final LinearLayout orderInfoNotesRule;

  @NonNull
  public final TextView orderInfoRuleBottomLine;

  @NonNull
  public final TextView orderInfoRuleSwitcher;

  @NonNull
  public final RelativeLayout orderInfoRuleTitle;

  @NonNull
  public final TextView orderNotesFeeContentFee1;

  @NonNull
  public final LinearLayout orderNotesFeeContentFee1Layout;

  @NonNull
  public final TextView orderNotesFeeContentFee2;

  @NonNull
  public final LinearLayout orderNotesFeeContentFee2Layout;

  @NonNull
  public final TextView orderNotesFeeContentFee3;

  @NonNull
  public final LinearLayout orderNotesFeeContentFee3Layout;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees that none
   * of the arguments is null.
   */
  private OrderInfoNotesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderInfoFeeBottomLine, @NonNull TextView orderInfoFeeSwitcher,
      @NonNull RelativeLayout orderInfoFeeTitle, @NonNull TextView orderInfoNoteSwitcher,
      @NonNull RelativeLayout orderInfoNoteTitle,
      @NonNull LinearLayout orderInfoNotesFeeContentLayout,
      @NonNull OrderPriceView orderInfoNotesFeeContentPrice,
      @NonNull LinearLayout orderInfoNotesRule, @NonNull TextView orderInfoRuleBottomLine,
      @NonNull TextView orderInfoRuleSwitcher, @NonNull RelativeLayout orderInfoRuleTitle,
      @NonNull TextView orderNotesFeeContentFee1,
      @NonNull LinearLayout orderNotesFeeContentFee1Layout,
      @NonNull TextView orderNotesFeeContentFee2,
      @NonNull LinearLayout orderNotesFeeContentFee2Layout,
      @NonNull TextView orderNotesFeeContentFee3,
      @NonNull LinearLayout orderNotesFeeContentFee3Layout) {
    this.rootView = rootView;
    this.orderInfoFeeBottomLine = orderInfoFeeBottomLine;
    this.orderInfoFeeSwitcher = orderInfoFeeSwitcher;
    this.orderInfoFeeTitle = orderInfoFeeTitle;
    this.orderInfoNoteSwitcher = orderInfoNoteSwitcher;
    this.orderInfoNoteTitle = orderInfoNoteTitle;
    this.orderInfoNotesFeeContentLayout = orderInfoNotesFeeContentLayout;
    this.orderInfoNotesFeeContentPrice = orderInfoNotesFeeContentPrice;
    this.orderInfoNotesRule = orderInfoNotesRule;
    this.orderInfoRuleBottomLine = orderInfoRuleBottomLine;
    this.orderInfoRuleSwitcher = orderInfoRuleSwitcher;
    this.orderInfoRuleTitle = orderInfoRuleTitle;
    this.orderNotesFeeContentFee1 = orderNotesFeeContentFee1;
    this.orderNotesFeeContentFee1Layout = orderNotesFeeContentFee1Layout;
    this.orderNotesFeeContentFee2 = orderNotesFeeContentFee2;
    this.orderNotesFeeContentFee2Layout = orderNotesFeeContentFee2Layout;
    this.orderNotesFeeContentFee3 = orderNotesFeeContentFee3;
    this.orderNotesFeeContentFee3Layout = orderNotesFeeContentFee3Layout;
  }

  /**
   * Returns the same root view on every call; it is the view to add to a hierarchy when inflate
   * was told not to attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container from which to build layout parameters, so the
    // root's layout_ attributes from XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: with true, LayoutInflater returns the parent
    // instead of the inflated layout, and bind would then search the wrong root; the parent is
    // still passed so layout parameters are built from it.
    View root = inflater.inflate(R.layout.order_info_notes_layout, parent, false);
    // Attaching is done by hand, so a non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInfoNotesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the same order as the constructor's parameters, and id is reassigned before
    // each one; if the first three succeed and order_info_note_switcher returns null, the break
    // leaves id set to R.id.order_info_note_switcher.
    missingId: {
      id = R.id.order_info_fee_bottom_line;
      TextView orderInfoFeeBottomLine = rootView.findViewById(id);
      if (orderInfoFeeBottomLine == null) {
        break missingId;
      }

      id = R.id.order_info_fee_switcher;
      TextView orderInfoFeeSwitcher = rootView.findViewById(id);
      if (orderInfoFeeSwitcher == null) {
        break missingId;
      }

      id = R.id.order_info_fee_title;
      RelativeLayout orderInfoFeeTitle = rootView.findViewById(id);
      if (orderInfoFeeTitle == null) {
        break missingId;
      }

      id = R.id.order_info_note_switcher;
      TextView orderInfoNoteSwitcher = rootView.findViewById(id);
      if (orderInfoNoteSwitcher == null) {
        break missingId;
      }

      id = R.id.order_info_note_title;
      RelativeLayout orderInfoNoteTitle = rootView.findViewById(id);
      if (orderInfoNoteTitle == null) {
        break missingId;
      }

      id = R.id.order_info_notes_fee_content_layout;
      LinearLayout orderInfoNotesFeeContentLayout = rootView.findViewById(id);
      if (orderInfoNotesFeeContentLayout == null) {
        break missingId;
      }

      id = R.id.order_info_notes_fee_content_price;
      OrderPriceView orderInfoNotesFeeContentPrice = rootView.findViewById(id);
      if (orderInfoNotesFeeContentPrice == null) {
        break missingId;
      }

      id = R.id.order_info_notes_rule;
      LinearLayout orderInfoNotesRule = rootView.findViewById(id);
      if (orderInfoNotesRule == null) {
        break missingId;
      }

      id = R.id.order_info_rule_bottom_line;
      TextView orderInfoRuleBottomLine = rootView.findViewById(id);
      if (orderInfoRuleBottomLine == null) {
        break missingId;
      }

      id = R.id.order_info_rule_switcher;
      TextView orderInfoRuleSwitcher = rootView.findViewById(id);
      if (orderInfoRuleSwitcher == null) {
        break missingId;
      }

      id = R.id.order_info_rule_title;
      RelativeLayout orderInfoRuleTitle = rootView.findViewById(id);
      if (orderInfoRuleTitle == null) {
        break missingId;
      }

      id = R.id.order_notes_fee_content_fee1;
      TextView orderNotesFeeContentFee1 = rootView.findViewById(id);
      if (orderNotesFeeContentFee1 == null) {
        break missingId;
      }

      id = R.id.order_notes_fee_content_fee1_layout;
      LinearLayout orderNotesFeeContentFee1Layout = rootView.findViewById(id);
      if (orderNotesFeeContentFee1Layout == null) {
        break missingId;
      }

      id = R.id.order_notes_fee_content_fee2;
      TextView orderNotesFeeContentFee2 = rootView.findViewById(id);
      if (orderNotesFeeContentFee2 == null) {
        break missingId;
      }

      id = R.id.order_notes_fee_content_fee2_layout;
      LinearLayout orderNotesFeeContentFee2Layout = rootView.findViewById(id);
      if (orderNotesFeeContentFee2Layout == null) {
        break missingId;
      }

      id = R.id.order_notes_fee_content_fee3;
      TextView orderNotesFeeContentFee3 = rootView.findViewById(id);
      if (orderNotesFeeContentFee3 == null) {
        break missingId;
      }

      id = R.id.order_notes_fee_content_fee3_layout;
      LinearLayout orderNotesFeeContentFee3Layout = rootView.findViewById(id);
      if (orderNotesFeeContentFee3Layout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the root passed in must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new OrderInfoNotesLayoutBinding((LinearLayout) rootView, orderInfoFeeBottomLine,
          orderInfoFeeSwitcher, orderInfoFeeTitle, orderInfoNoteSwitcher, orderInfoNoteTitle,
          orderInfoNotesFeeContentLayout, orderInfoNotesFeeContentPrice, orderInfoNotesRule,
          orderInfoRuleBottomLine, orderInfoRuleSwitcher, orderInfoRuleTitle,
          orderNotesFeeContentFee1, orderNotesFeeContentFee1Layout, orderNotesFeeContentFee2,
          orderNotesFeeContentFee2Layout, orderNotesFeeContentFee3, orderNotesFeeContentFee3Layout);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing fee switcher
    // gives a message ending in id/order_info_fee_switcher, naming the entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
