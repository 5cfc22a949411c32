/*
 * Maps zhiketong_layout to typed fields: inflate builds the tree and hands its FrameLayout root to
 * bind, which looks up twelve views among the root's children in a fixed order. The four
 * ComposeViews are found like the other views, and this class sets no content on them. bind
 * returns a binding when all twelve exist and otherwise throws a NullPointerException naming the
 * first missing id, skipping the later lookups. Fields are final and set once in the private
 * constructor.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * Binding for R.layout.zhiketong_layout: the four ComposeViews of the zhiketong page, the two
 * conversation containers' groups and the XML state panel.
 */
public final class ZhiketongLayoutBinding implements ViewBinding {
  /**
   * The inflated root, cast to FrameLayout in bind; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout hGroupHistoryLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout stateBtnBottomLayout;

  @NonNull
  public final TextView stateBtnDescTv;

  @NonNull
  public final TextView stateBtnTitleTv;

  @NonNull
  public final TextView stateDescTv;

  @NonNull
  public final LinearLayout stateLayout;

  /**
   * One of four ComposeView hosts; nothing in this class sets their content.
   */
  @NonNull
  public final ComposeView zhiketongLayoutComposeDoing;

  @NonNull
  public final ComposeView zhiketongLayoutComposeEmpty;

  @NonNull
  public final ComposeView zhiketongLayoutComposeHistory;

  @NonNull
  public final ComposeView zhiketongLayoutComposeState;

  /**
   * Private, so a binding comes only from bind, whose checks ensure every argument is non-null.
   */
  private ZhiketongLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayout,
      @NonNull FrameLayout hGroupHistoryLayout,
      @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout stateBtnBottomLayout,
      @NonNull TextView stateBtnDescTv,
      @NonNull TextView stateBtnTitleTv,
      @NonNull TextView stateDescTv,
      @NonNull LinearLayout stateLayout,
      @NonNull ComposeView zhiketongLayoutComposeDoing,
      @NonNull ComposeView zhiketongLayoutComposeEmpty,
      @NonNull ComposeView zhiketongLayoutComposeHistory,
      @NonNull ComposeView zhiketongLayoutComposeState) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.hGroupHistoryLayout = hGroupHistoryLayout;
    this.historyLayout = historyLayout;
    this.stateBtnBottomLayout = stateBtnBottomLayout;
    this.stateBtnDescTv = stateBtnDescTv;
    this.stateBtnTitleTv = stateBtnTitleTv;
    this.stateDescTv = stateDescTv;
    this.stateLayout = stateLayout;
    this.zhiketongLayoutComposeDoing = zhiketongLayoutComposeDoing;
    this.zhiketongLayoutComposeEmpty = zhiketongLayoutComposeEmpty;
    this.zhiketongLayoutComposeHistory = zhiketongLayoutComposeHistory;
    this.zhiketongLayoutComposeState = zhiketongLayoutComposeState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhiketongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the tree is built standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhiketongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated through XMLParseInstrumentation.inflate with attach always false; the only attach
    // step is the addView below.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.zhiketong_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhiketongLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the exception names the first view not found.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // ViewBindings.findChildViewById searches each child subtree of the root but never the root
      // itself, and returns null if rootView is not a ViewGroup, which makes this first lookup
      // fail.
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.h_group_history_layout;
      FrameLayout hGroupHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (hGroupHistoryLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.state_btn_bottom_layout;
      LinearLayout stateBtnBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateBtnBottomLayout == null) {
        break missingId;
      }

      id = R.id.state_btn_desc_tv;
      TextView stateBtnDescTv = ViewBindings.findChildViewById(rootView, id);
      if (stateBtnDescTv == null) {
        break missingId;
      }

      id = R.id.state_btn_title_tv;
      TextView stateBtnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stateBtnTitleTv == null) {
        break missingId;
      }

      id = R.id.state_desc_tv;
      TextView stateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (stateDescTv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The four ComposeView lookups come last, so a missing ComposeView is reported only if all
      // eight earlier views were found.
      id = R.id.zhiketong_layout_compose_doing;
      ComposeView zhiketongLayoutComposeDoing = ViewBindings.findChildViewById(rootView, id);
      if (zhiketongLayoutComposeDoing == null) {
        break missingId;
      }

      id = R.id.zhiketong_layout_compose_empty;
      ComposeView zhiketongLayoutComposeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (zhiketongLayoutComposeEmpty == null) {
        break missingId;
      }

      id = R.id.zhiketong_layout_compose_history;
      ComposeView zhiketongLayoutComposeHistory = ViewBindings.findChildViewById(rootView, id);
      if (zhiketongLayoutComposeHistory == null) {
        break missingId;
      }

      id = R.id.zhiketong_layout_compose_state;
      ComposeView zhiketongLayoutComposeState = ViewBindings.findChildViewById(rootView, id);
      if (zhiketongLayoutComposeState == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twelve lookups, so a root of another type fails
      // with ClassCastException instead of the missing-view message.
      return new ZhiketongLayoutBinding((FrameLayout) rootView, emptyLayout, hGroupHistoryLayout,
          historyLayout, stateBtnBottomLayout, stateBtnDescTv, stateBtnTitleTv, stateDescTv,
          stateLayout, zhiketongLayoutComposeDoing, zhiketongLayoutComposeEmpty,
          zhiketongLayoutComposeHistory, zhiketongLayoutComposeState);
    }
    // Example: if the root is not a ViewGroup, findChildViewById returns null at once, the first
    // break fires with id = R.id.empty_layout, and the message names empty_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads, after the tree has been inflated and
    // possibly attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
