/*
 * Binds the activity_my_wallet_submit_detail layout. inflate builds the tree and passes its root
 * to bind. bind finds seven views by id in order (a LinearLayout, a RecyclerView, an appcompat
 * Toolbar and four TextViews) and hands them, with the RelativeLayout root, to the private
 * constructor. Callers reach the views through the final fields and the root through getRoot. If
 * the layout is missing any id, bind throws rather than returning a binding with null fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyWalletSubmitDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMySubmitDetail;

  /**
   * The binding only holds the list widget. A RecyclerView lays out no items until the caller
   * gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvMySubmit;

  @NonNull
  public final Toolbar toolbarMyWalletSubmitDetail;

  @NonNull
  public final TextView tvMySubmitAccount;

  @NonNull
  public final TextView tvMySubmitDrawNo;

  @NonNull
  public final TextView tvMySubmitMoney;

  @NonNull
  public final TextView tvMySubmitTitle;

  private ActivityMyWalletSubmitDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMySubmitDetail, @NonNull RecyclerView rvMySubmit,
      @NonNull Toolbar toolbarMyWalletSubmitDetail, @NonNull TextView tvMySubmitAccount,
      @NonNull TextView tvMySubmitDrawNo, @NonNull TextView tvMySubmitMoney,
      @NonNull TextView tvMySubmitTitle) {
    this.rootView = rootView;
    this.llMySubmitDetail = llMySubmitDetail;
    this.rvMySubmit = rvMySubmit;
    this.toolbarMyWalletSubmitDetail = toolbarMyWalletSubmitDetail;
    this.tvMySubmitAccount = tvMySubmitAccount;
    this.tvMySubmitDrawNo = tvMySubmitDrawNo;
    this.tvMySubmitMoney = tvMySubmitMoney;
    this.tvMySubmitTitle = tvMySubmitTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletSubmitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletSubmitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the returned view the layout root, which bind
    // needs, while still taking layout params from parent.
    View root = inflater.inflate(R.layout.activity_my_wallet_submit_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletSubmitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // Lookup order only decides which id is reported. For example, if ll_my_submit_detail is
    // absent, the search stops before rv_my_submit is tried.
    missingId: {
      id = R.id.ll_my_submit_detail;
      LinearLayout llMySubmitDetail = rootView.findViewById(id);
      if (llMySubmitDetail == null) {
        break missingId;
      }

      id = R.id.rv_my_submit;
      RecyclerView rvMySubmit = rootView.findViewById(id);
      if (rvMySubmit == null) {
        break missingId;
      }

      id = R.id.toolbar_my_wallet_submit_detail;
      Toolbar toolbarMyWalletSubmitDetail = rootView.findViewById(id);
      if (toolbarMyWalletSubmitDetail == null) {
        break missingId;
      }

      id = R.id.tv_my_submit_account;
      TextView tvMySubmitAccount = rootView.findViewById(id);
      if (tvMySubmitAccount == null) {
        break missingId;
      }

      id = R.id.tv_my_submit_draw_no;
      TextView tvMySubmitDrawNo = rootView.findViewById(id);
      if (tvMySubmitDrawNo == null) {
        break missingId;
      }

      id = R.id.tv_my_submit_money;
      TextView tvMySubmitMoney = rootView.findViewById(id);
      if (tvMySubmitMoney == null) {
        break missingId;
      }

      id = R.id.tv_my_submit_title;
      TextView tvMySubmitTitle = rootView.findViewById(id);
      if (tvMySubmitTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only after all seven children were found.
      return new ActivityMyWalletSubmitDetailBinding((RelativeLayout) rootView, llMySubmitDetail,
          rvMySubmit, toolbarMyWalletSubmitDetail, tvMySubmitAccount, tvMySubmitDrawNo,
          tvMySubmitMoney, tvMySubmitTitle);
    }
    // Reached only through a break. getResourceName gives the package-qualified name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
