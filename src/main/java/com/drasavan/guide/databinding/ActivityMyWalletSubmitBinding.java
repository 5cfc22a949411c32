/*
 * Connects the activity_my_wallet_submit layout to typed view references. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up twenty-one child views by id in a
 * fixed order and passes them, with the root cast to RelativeLayout, to the private constructor.
 * The instance keeps those views in final fields and exposes the root through getRoot, so callers
 * reach every child without calling findViewById themselves. The constructor is private and called
 * only from bind, so every field of an instance is non-null; if the layout lacks any of the ids,
 * bind throws rather than returning a partial binding.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyWalletSubmitBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its concrete
   * RelativeLayout type rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMywalletSubmit;

  @NonNull
  public final ImageView ivMywalletSubmitImg;

  @NonNull
  public final ImageView ivSelectedWithdarwArrow;

  @NonNull
  public final LinearLayout llMyWalletSubmit;

  @NonNull
  public final LinearLayout llMyWalletSubmitForbid;

  /**
   * Holds the stub as found at bind time. A ViewStub removes itself from the hierarchy once it is
   * inflated, so binding a tree whose stub was already inflated fails at this id.
   */
  @NonNull
  public final ViewStub myWalletSubmitViewStub;

  @NonNull
  public final RelativeLayout rlMyWalletSubmitNoaccount;

  @NonNull
  public final RelativeLayout rlMywalletSubmit;

  @NonNull
  public final Toolbar toolbarMyWalletSubmit;

  @NonNull
  public final TextView tvMyWalletAddAccount;

  @NonNull
  public final TextView tvMyWalletSubmitActive;

  @NonNull
  public final TextView tvMyWalletSubmitNoaccount;

  @NonNull
  public final TextView tvMywalletSubmitAll;

  @NonNull
  public final TextView tvMywalletSubmitDate;

  @NonNull
  public final TextView tvMywalletSubmitDetail;

  @NonNull
  public final TextView tvMywalletSubmitEmail;

  @NonNull
  public final TextView tvMywalletSubmitName;

  @NonNull
  public final TextView tvMywalletSubmitReason;

  @NonNull
  public final TextView tvMywalletSubmitService;

  @NonNull
  public final TextView tvMywalletSubmitSubmit;

  @NonNull
  public final TextView tvNewWithdrawTopTip;

  /**
   * Only stores views that bind has already found and checked, so it does no lookups or null
   * checks of its own.
   */
  private ActivityMyWalletSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMywalletSubmit, @NonNull ImageView ivMywalletSubmitImg,
      @NonNull ImageView ivSelectedWithdarwArrow, @NonNull LinearLayout llMyWalletSubmit,
      @NonNull LinearLayout llMyWalletSubmitForbid, @NonNull ViewStub myWalletSubmitViewStub,
      @NonNull RelativeLayout rlMyWalletSubmitNoaccount, @NonNull RelativeLayout rlMywalletSubmit,
      @NonNull Toolbar toolbarMyWalletSubmit, @NonNull TextView tvMyWalletAddAccount,
      @NonNull TextView tvMyWalletSubmitActive, @NonNull TextView tvMyWalletSubmitNoaccount,
      @NonNull TextView tvMywalletSubmitAll, @NonNull TextView tvMywalletSubmitDate,
      @NonNull TextView tvMywalletSubmitDetail, @NonNull TextView tvMywalletSubmitEmail,
      @NonNull TextView tvMywalletSubmitName, @NonNull TextView tvMywalletSubmitReason,
      @NonNull TextView tvMywalletSubmitService, @NonNull TextView tvMywalletSubmitSubmit,
      @NonNull TextView tvNewWithdrawTopTip) {
    this.rootView = rootView;
    this.etMywalletSubmit = etMywalletSubmit;
    this.ivMywalletSubmitImg = ivMywalletSubmitImg;
    this.ivSelectedWithdarwArrow = ivSelectedWithdarwArrow;
    this.llMyWalletSubmit = llMyWalletSubmit;
    this.llMyWalletSubmitForbid = llMyWalletSubmitForbid;
    this.myWalletSubmitViewStub = myWalletSubmitViewStub;
    this.rlMyWalletSubmitNoaccount = rlMyWalletSubmitNoaccount;
    this.rlMywalletSubmit = rlMywalletSubmit;
    this.toolbarMyWalletSubmit = toolbarMyWalletSubmit;
    this.tvMyWalletAddAccount = tvMyWalletAddAccount;
    this.tvMyWalletSubmitActive = tvMyWalletSubmitActive;
    this.tvMyWalletSubmitNoaccount = tvMyWalletSubmitNoaccount;
    this.tvMywalletSubmitAll = tvMywalletSubmitAll;
    this.tvMywalletSubmitDate = tvMywalletSubmitDate;
    this.tvMywalletSubmitDetail = tvMywalletSubmitDetail;
    this.tvMywalletSubmitEmail = tvMywalletSubmitEmail;
    this.tvMywalletSubmitName = tvMywalletSubmitName;
    this.tvMywalletSubmitReason = tvMywalletSubmitReason;
    this.tvMywalletSubmitService = tvMywalletSubmitService;
    this.tvMywalletSubmitSubmit = tvMywalletSubmitSubmit;
    this.tvNewWithdrawTopTip = tvNewWithdrawTopTip;
  }

  /**
   * Returns the same view that bind received, cast once to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityMyWalletSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false makes the inflater take the root's layout params from the
    // parent's type while leaving attaching to the next step. Passing true here would return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_my_wallet_submit, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the attach, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its root is a RelativeLayout containing
   * every id below.
   */
  @NonNull
  public static ActivityMyWalletSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that failed.
    // For example, if tv_mywallet_submit_date is absent, the search stops there and the seven ids
    // after it are never tried.
    missingId: {
      id = R.id.et_mywallet_submit;
      // findViewById searches the whole subtree, not only direct children, and its generic result
      // is cast to the declared type. A view with this id but a different class throws
      // ClassCastException instead of breaking out.
      EditText etMywalletSubmit = rootView.findViewById(id);
      if (etMywalletSubmit == null) {
        break missingId;
      }

      id = R.id.iv_mywallet_submit_img;
      ImageView ivMywalletSubmitImg = rootView.findViewById(id);
      if (ivMywalletSubmitImg == null) {
        break missingId;
      }

      id = R.id.iv_selected_withdarw_arrow;
      ImageView ivSelectedWithdarwArrow = rootView.findViewById(id);
      if (ivSelectedWithdarwArrow == null) {
        break missingId;
      }

      id = R.id.ll_my_wallet_submit;
      LinearLayout llMyWalletSubmit = rootView.findViewById(id);
      if (llMyWalletSubmit == null) {
        break missingId;
      }

      id = R.id.ll_my_wallet_submit_forbid;
      LinearLayout llMyWalletSubmitForbid = rootView.findViewById(id);
      if (llMyWalletSubmitForbid == null) {
        break missingId;
      }

      id = R.id.my_wallet_submit_view_stub;
      ViewStub myWalletSubmitViewStub = rootView.findViewById(id);
      if (myWalletSubmitViewStub == null) {
        break missingId;
      }

      id = R.id.rl_my_wallet_submit_noaccount;
      RelativeLayout rlMyWalletSubmitNoaccount = rootView.findViewById(id);
      if (rlMyWalletSubmitNoaccount == null) {
        break missingId;
      }

      id = R.id.rl_mywallet_submit;
      RelativeLayout rlMywalletSubmit = rootView.findViewById(id);
      if (rlMywalletSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar_my_wallet_submit;
      // The layout must use the androidx.appcompat Toolbar class at this id; a platform
      // android.widget.Toolbar would fail the cast.
      Toolbar toolbarMyWalletSubmit = rootView.findViewById(id);
      if (toolbarMyWalletSubmit == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_add_account;
      TextView tvMyWalletAddAccount = rootView.findViewById(id);
      if (tvMyWalletAddAccount == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_submit_active;
      TextView tvMyWalletSubmitActive = rootView.findViewById(id);
      if (tvMyWalletSubmitActive == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_submit_noaccount;
      TextView tvMyWalletSubmitNoaccount = rootView.findViewById(id);
      if (tvMyWalletSubmitNoaccount == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_all;
      TextView tvMywalletSubmitAll = rootView.findViewById(id);
      if (tvMywalletSubmitAll == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_date;
      TextView tvMywalletSubmitDate = rootView.findViewById(id);
      if (tvMywalletSubmitDate == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_detail;
      TextView tvMywalletSubmitDetail = rootView.findViewById(id);
      if (tvMywalletSubmitDetail == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_email;
      TextView tvMywalletSubmitEmail = rootView.findViewById(id);
      if (tvMywalletSubmitEmail == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_name;
      TextView tvMywalletSubmitName = rootView.findViewById(id);
      if (tvMywalletSubmitName == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_reason;
      TextView tvMywalletSubmitReason = rootView.findViewById(id);
      if (tvMywalletSubmitReason == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_service;
      TextView tvMywalletSubmitService = rootView.findViewById(id);
      if (tvMywalletSubmitService == null) {
        break missingId;
      }

      id = R.id.tv_mywallet_submit_submit;
      TextView tvMywalletSubmitSubmit = rootView.findViewById(id);
      if (tvMywalletSubmitSubmit == null) {
        break missingId;
      }

      id = R.id.tv_new_withdraw_top_tip;
      TextView tvNewWithdrawTopTip = rootView.findViewById(id);
      if (tvNewWithdrawTopTip == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a RelativeLayout throws ClassCastException
      // only after every child has been found.
      return new ActivityMyWalletSubmitBinding((RelativeLayout) rootView, etMywalletSubmit,
          ivMywalletSubmitImg, ivSelectedWithdarwArrow, llMyWalletSubmit, llMyWalletSubmitForbid,
          myWalletSubmitViewStub, rlMyWalletSubmitNoaccount, rlMywalletSubmit,
          toolbarMyWalletSubmit, tvMyWalletAddAccount, tvMyWalletSubmitActive,
          tvMyWalletSubmitNoaccount, tvMywalletSubmitAll, tvMywalletSubmitDate,
          tvMywalletSubmitDetail, tvMywalletSubmitEmail, tvMywalletSubmitName,
          tvMywalletSubmitReason, tvMywalletSubmitService, tvMywalletSubmitSubmit,
          tvNewWithdrawTopTip);
    }
    // Reached only when a break leaves the block, since the success path returns inside it. Turns
    // the numeric id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
