/*
 * Maps activity_my_wallet_detail to typed fields: inflate builds the tree with the plain
 * LayoutInflater and hands the root to bind, which finds eight views by id in a fixed order. bind
 * either returns a binding holding all eight plus the LinearLayout root, or throws on the first id
 * it cannot find. Instances are immutable and can only be made through bind.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_my_wallet_detail layout. Each field is set once from bind and is
 * never reassigned.
 */
public final class ActivityMyWalletDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyWalletDetailNo;

  @NonNull
  public final LinearLayout llMyWalletDetailYes;

  @NonNull
  public final Toolbar toolbarMyWalletDetail;

  @NonNull
  public final TextView tvMyWalletDetailNo;

  @NonNull
  public final TextView tvMyWalletDetailNoTitle;

  @NonNull
  public final TextView tvMyWalletDetailYes;

  @NonNull
  public final TextView tvMyWalletDetailYesTitle;

  /**
   * Assigned from a generic findViewById, so a view of another class under this id fails bind with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final ViewPager vpMyWalletDetail;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private ActivityMyWalletDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMyWalletDetailNo, @NonNull LinearLayout llMyWalletDetailYes, @NonNull Toolbar toolbarMyWalletDetail, @NonNull TextView tvMyWalletDetailNo, @NonNull TextView tvMyWalletDetailNoTitle, @NonNull TextView tvMyWalletDetailYes, @NonNull TextView tvMyWalletDetailYesTitle, @NonNull ViewPager vpMyWalletDetail) {
    this.rootView = rootView;
    this.llMyWalletDetailNo = llMyWalletDetailNo;
    this.llMyWalletDetailYes = llMyWalletDetailYes;
    this.toolbarMyWalletDetail = toolbarMyWalletDetail;
    this.tvMyWalletDetailNo = tvMyWalletDetailNo;
    this.tvMyWalletDetailNoTitle = tvMyWalletDetailNoTitle;
    this.tvMyWalletDetailYes = tvMyWalletDetailYes;
    this.tvMyWalletDetailYesTitle = tvMyWalletDetailYesTitle;
    this.vpMyWalletDetail = vpMyWalletDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the addView that follows is the only attach step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_my_wallet_detail_no;
      // Each findViewById here may also match the root itself, since View.findViewById checks its
      // own id first.
      LinearLayout llMyWalletDetailNo = rootView.findViewById(id);
      if (llMyWalletDetailNo == null) {
        break missingId;
      }

      id = R.id.ll_my_wallet_detail_yes;
      LinearLayout llMyWalletDetailYes = rootView.findViewById(id);
      if (llMyWalletDetailYes == null) {
        break missingId;
      }

      id = R.id.toolbar_my_wallet_detail;
      Toolbar toolbarMyWalletDetail = rootView.findViewById(id);
      if (toolbarMyWalletDetail == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_detail_no;
      TextView tvMyWalletDetailNo = rootView.findViewById(id);
      if (tvMyWalletDetailNo == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_detail_no_title;
      TextView tvMyWalletDetailNoTitle = rootView.findViewById(id);
      if (tvMyWalletDetailNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_detail_yes;
      TextView tvMyWalletDetailYes = rootView.findViewById(id);
      if (tvMyWalletDetailYes == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_detail_yes_title;
      TextView tvMyWalletDetailYesTitle = rootView.findViewById(id);
      if (tvMyWalletDetailYesTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all eight views were present.
      id = R.id.vp_my_wallet_detail;
      ViewPager vpMyWalletDetail = rootView.findViewById(id);
      if (vpMyWalletDetail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMyWalletDetailBinding((LinearLayout) rootView, llMyWalletDetailNo, llMyWalletDetailYes, toolbarMyWalletDetail, tvMyWalletDetailNo, tvMyWalletDetailNoTitle, tvMyWalletDetailYes, tvMyWalletDetailYesTitle, vpMyWalletDetail);
    }
    // Example: with ll_my_wallet_detail_yes and vp_my_wallet_detail both missing, the second
    // lookup breaks first, so the message names ll_my_wallet_detail_yes only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
