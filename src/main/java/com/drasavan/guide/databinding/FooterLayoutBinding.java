/*
 * Collects the views of the footer_layout layout into nine public fields. The layout has a
 * RelativeLayout root holding five TextView entries, two ImageView entries, and their FrameLayout
 * and RelativeLayout containers. The two inflate overloads build the tree and call bind, which
 * fetches each id in a fixed order and constructs the binding only after all nine are present.
 * Callers keep the instance, reach each footer view through its field, and use getRoot for the top
 * view.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerLetterBtn;

  /**
   * Unlike footerOrderBtnPoint, which is an ImageView, this field is a TextView, so it can carry
   * text.
   */
  @NonNull
  public final TextView footerLetterBtnPoint;

  @NonNull
  public final TextView footerMineBtn;

  @NonNull
  public final TextView footerOrderBtn;

  @NonNull
  public final ImageView footerOrderBtnPoint;

  @NonNull
  public final ImageView footerPublishContent;

  @NonNull
  public final FrameLayout footerPublishContentLayout;

  @NonNull
  public final TextView footerShopBtn;

  /**
   * footerShopBtn and this RelativeLayout are separate fields, so the layout and the TextView can
   * each be addressed directly.
   */
  @NonNull
  public final RelativeLayout footerShopBtnLayout;

  private FooterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView footerLetterBtn,
      @NonNull TextView footerLetterBtnPoint, @NonNull TextView footerMineBtn,
      @NonNull TextView footerOrderBtn, @NonNull ImageView footerOrderBtnPoint,
      @NonNull ImageView footerPublishContent,
      @NonNull FrameLayout footerPublishContentLayout, @NonNull TextView footerShopBtn,
      @NonNull RelativeLayout footerShopBtnLayout) {
    this.rootView = rootView;
    this.footerLetterBtn = footerLetterBtn;
    this.footerLetterBtnPoint = footerLetterBtnPoint;
    this.footerMineBtn = footerMineBtn;
    this.footerOrderBtn = footerOrderBtn;
    this.footerOrderBtnPoint = footerOrderBtnPoint;
    this.footerPublishContent = footerPublishContent;
    this.footerPublishContentLayout = footerPublishContentLayout;
    this.footerShopBtn = footerShopBtn;
    this.footerShopBtnLayout = footerShopBtnLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only sets the root's layout parameters, and attaching happens below.
    // Requesting attachment with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The nine lookups run in order. A layout missing both footer_mine_btn and footer_shop_btn
    // reports footer_mine_btn, since it is checked third and the shop button eighth.
    missingId: {
      id = R.id.footer_letter_btn;
      TextView footerLetterBtn = rootView.findViewById(R.id.footer_letter_btn);
      if (footerLetterBtn == null) {
        break missingId;
      }

      id = R.id.footer_letter_btn_point;
      TextView footerLetterBtnPoint = rootView.findViewById(R.id.footer_letter_btn_point);
      if (footerLetterBtnPoint == null) {
        break missingId;
      }

      id = R.id.footer_mine_btn;
      TextView footerMineBtn = rootView.findViewById(R.id.footer_mine_btn);
      if (footerMineBtn == null) {
        break missingId;
      }

      id = R.id.footer_order_btn;
      TextView footerOrderBtn = rootView.findViewById(R.id.footer_order_btn);
      if (footerOrderBtn == null) {
        break missingId;
      }

      id = R.id.footer_order_btn_point;
      ImageView footerOrderBtnPoint = rootView.findViewById(R.id.footer_order_btn_point);
      if (footerOrderBtnPoint == null) {
        break missingId;
      }

      id = R.id.footer_publish_content;
      ImageView footerPublishContent = rootView.findViewById(R.id.footer_publish_content);
      if (footerPublishContent == null) {
        break missingId;
      }

      id = R.id.footer_publish_content_layout;
      // findViewById searches descendants at any depth, so nested containers and the views inside
      // them are each found directly from the root.
      FrameLayout footerPublishContentLayout = rootView.findViewById(R.id.footer_publish_content_layout);
      if (footerPublishContentLayout == null) {
        break missingId;
      }

      id = R.id.footer_shop_btn;
      TextView footerShopBtn = rootView.findViewById(R.id.footer_shop_btn);
      if (footerShopBtn == null) {
        break missingId;
      }

      id = R.id.footer_shop_btn_layout;
      RelativeLayout footerShopBtnLayout = rootView.findViewById(R.id.footer_shop_btn_layout);
      if (footerShopBtnLayout == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; otherwise
      // ClassCastException is thrown here instead of the missing-view exception.
      return new FooterLayoutBinding((RelativeLayout) rootView, footerLetterBtn,
          footerLetterBtnPoint, footerMineBtn, footerOrderBtn, footerOrderBtnPoint,
          footerPublishContent, footerPublishContentLayout, footerShopBtn, footerShopBtnLayout);
    }
    // Runs only after a break, when id holds the resource that findViewById could not find. The
    // message combines a fixed prefix with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
