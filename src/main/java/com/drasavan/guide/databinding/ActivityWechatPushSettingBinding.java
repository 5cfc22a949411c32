/*
 * Binds the activity_wechat_push_setting layout, exposing its push switch, bind-info and notice
 * texts, bind-info row, toolbar and unbind text as typed fields over a RelativeLayout root. Both
 * inflate overloads end in bind. bind checks the seven child IDs in order and returns an instance
 * only when all of them resolve; otherwise it throws with the resource name of the first ID that
 * did not.
 */
package com.drasavan.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drasavan.guide.R;

public final class ActivityWechatPushSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch pushWetchatSwitch;

  @NonNull
  public final TextView pushWxBindInfo;

  @NonNull
  public final RelativeLayout pushWxBindInfoLayout;

  @NonNull
  public final TextView pushWxNoticeContent;

  @NonNull
  public final TextView pushWxNoticeTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wxUnbind;

  private ActivityWechatPushSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch pushWetchatSwitch, @NonNull TextView pushWxBindInfo,
      @NonNull RelativeLayout pushWxBindInfoLayout, @NonNull TextView pushWxNoticeContent,
      @NonNull TextView pushWxNoticeTitle, @NonNull Toolbar toolbar, @NonNull TextView wxUnbind) {
    // Every reference is assigned once here, and the view tree it came from owns it, so the
    // binding stays valid only as long as that tree does.
    this.rootView = rootView;
    this.pushWetchatSwitch = pushWetchatSwitch;
    this.pushWxBindInfo = pushWxBindInfo;
    this.pushWxBindInfoLayout = pushWxBindInfoLayout;
    this.pushWxNoticeContent = pushWxNoticeContent;
    this.pushWxNoticeTitle = pushWxNoticeTitle;
    this.toolbar = toolbar;
    this.wxUnbind = wxUnbind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root rather than parent, so bind receives the
    // right view; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_wechat_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatPushSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id holding
    // the ID that failed.
    missingId: {
      id = R.id.push_wetchat_switch;
      Switch pushWetchatSwitch = rootView.findViewById(id);
      if (pushWetchatSwitch == null) {
        break missingId;
      }

      id = R.id.push_wx_bind_info;
      TextView pushWxBindInfo = rootView.findViewById(id);
      if (pushWxBindInfo == null) {
        break missingId;
      }

      id = R.id.push_wx_bind_info_layout;
      RelativeLayout pushWxBindInfoLayout = rootView.findViewById(id);
      if (pushWxBindInfoLayout == null) {
        break missingId;
      }

      id = R.id.push_wx_notice_content;
      TextView pushWxNoticeContent = rootView.findViewById(id);
      if (pushWxNoticeContent == null) {
        break missingId;
      }

      id = R.id.push_wx_notice_title;
      TextView pushWxNoticeTitle = rootView.findViewById(id);
      if (pushWxNoticeTitle == null) {
        break missingId;
      }

      // A match is searched for only within rootView's subtree, so the toolbar from another layout
      // is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wx_unbind;
      TextView wxUnbind = rootView.findViewById(id);
      if (wxUnbind == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ActivityWechatPushSettingBinding((RelativeLayout) rootView, pushWetchatSwitch,
          pushWxBindInfo, pushWxBindInfoLayout, pushWxNoticeContent, pushWxNoticeTitle, toolbar,
          wxUnbind);
    }
    // Reached only through a break, so id is always one of the IDs looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
