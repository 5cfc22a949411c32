/*
 * Binds the download_progress layout: a RelativeLayout root with two ImageViews, a ProgressBar,
 * two TextViews and a LinearLayout. inflate builds the tree and passes it to bind, which resolves
 * all six children by id one after another. The first absent id stops the lookup and is reported
 * by resource name in a NullPointerException. Success yields a binding whose fields are all
 * non-null.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavan.guide.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class DownloadProgressBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView aboutProcessIcon;

  public final ProgressBar downloadProcessBar;

  public final TextView downloadProcessTitleTxt;

  public final TextView progressText;

  /**
   * Typed LinearLayout. bind assigns the lookup result to that type, so a view of another type
   * under this id throws ClassCastException there.
   */
  public final LinearLayout relativeLayout1;

  public final ImageView updateCancelBtn;

  private DownloadProgressBinding(RelativeLayout rootView, ImageView aboutProcessIcon,
      ProgressBar downloadProcessBar, TextView downloadProcessTitleTxt, TextView progressText,
      LinearLayout relativeLayout1, ImageView updateCancelBtn) {
    this.rootView = rootView;
    this.aboutProcessIcon = aboutProcessIcon;
    this.downloadProcessBar = downloadProcessBar;
    this.downloadProcessTitleTxt = downloadProcessTitleTxt;
    this.progressText = progressText;
    this.relativeLayout1 = relativeLayout1;
    this.updateCancelBtn = updateCancelBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DownloadProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded; the root is added to parent by hand below, which requires
    // parent to be non-null.
    View root = XMLParseInstrumentation.inflate(inflater, R.layout.download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadProgressBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // The six lookups run in this order: about_process_icon, download_process_bar,
      // download_process_title_txt, progress_text, relativeLayout1, update_cancel_btn. A tree
      // lacking both progress_text and update_cancel_btn reports progress_text.
      id = R.id.about_process_icon;
      ImageView aboutProcessIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutProcessIcon == null) {
        break missingId;
      }

      id = R.id.download_process_bar;
      ProgressBar downloadProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProcessBar == null) {
        break missingId;
      }

      id = R.id.download_process_title_txt;
      TextView downloadProcessTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadProcessTitleTxt == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.update_cancel_btn;
      ImageView updateCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateCancelBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new DownloadProgressBinding((RelativeLayout) rootView, aboutProcessIcon,
          downloadProcessBar, downloadProcessTitleTxt, progressText, relativeLayout1,
          updateCancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
