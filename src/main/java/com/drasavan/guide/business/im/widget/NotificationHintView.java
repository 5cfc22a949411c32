/*
 * A banner asking the user to re-enable the app's notifications while they are turned off. The
 * host calls setComponent, which registers this view as the component's callback, and then calls
 * checkPermission. If notifications are enabled the banner stays hidden. If the text has not been
 * loaded yet, the component is asked for it; dataCallback later stores the text, builds "tips
 * auth" with the auth part linking to the app's system settings page, and shows the banner.
 */
package com.drasavan.guide.business.im.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.drasavan.guide.databinding.ViewNotificationsHintBinding;

/**
 * 关闭通知栏权限的提示View
 */

public class NotificationHintView extends RelativeLayout implements NotificationHintCallback {

  private final ViewNotificationsHintBinding binding;
  public NotificationHintComponent notificationHintComponent;
  /**
   * Set by the close button; checkPermission will not reshow the banner once this is true.
   */
  public boolean isClickedClose = false;
  /**
   * Stays empty until dataCallback receives both non-empty strings; checkPermission treats either
   * being empty as "not loaded yet" and requests data.
   */
  public String tips;
  public String auth;

  public NotificationHintView(Context context) {
    this(context, null);
  }

  public NotificationHintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ViewNotificationsHintBinding.inflate(LayoutInflater.from(context), this, false);
    addView(binding.getRoot());
    // Hidden by default; only checkPermission or dataCallback make it visible.
    setVisibility(GONE);
    binding.notiTitleIv.setOnClickListener(v -> onClose());
  }

  public void setComponent(NotificationHintComponent component) {
    if (component == null) {
      return;
    }
    this.notificationHintComponent = component;
    // Registers this view so the component's results come back through dataCallback.
    this.notificationHintComponent.setNotificationHintCallback(this);
  }

  public void checkPermission() {
    // Without a component there is no text source, so the banner stays hidden.
    if (notificationHintComponent == null) {
      setVisibility(GONE);
      return;
    }
    if (areNotificationsEnabled()) {
      setVisibility(GONE);
    } else {
      if (TextUtils.isEmpty(tips) || TextUtils.isEmpty(auth)) {
        notificationHintComponent.requestData(getContext());
      } else if (!isClickedClose) {
        setVisibility(VISIBLE);
      }
    }
  }

  private void onClose() {
    isClickedClose = true;
    setVisibility(GONE);
    if (notificationHintComponent != null) {
      notificationHintComponent.onCloseClick();
    }
  }

  private boolean areNotificationsEnabled() {
    NotificationManagerCompat settings = NotificationManagerCompat.from(getContext());
    return settings.areNotificationsEnabled();
  }


  @Override
  public void dataCallback(String tips, String auth) {
    if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(auth)) {
      // Rechecked because notifications may have been enabled while the data was loading; in that
      // case the text is not stored either.
      if (areNotificationsEnabled()) {
        return;
      }
      this.tips = tips;
      this.auth = auth;
      setVisibility(VISIBLE);

      String title = this.tips + "  " + this.auth;
      SpannableString hintString = new SpannableString(title);
      // The link starts after the tips and the two spaces. For example, tips "Hint" (4 chars) and
      // auth "Open" give the title "Hint  Open" (length 10), so the span covers 6 to 10, which is
      // "Open".
      hintString
          .setSpan(new MyClickSpan(this.notificationHintComponent), this.tips.length() + 2,
              title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // A LinkMovementMethod is required for the ClickableSpan to receive taps.
      binding.notiTitleTv.setMovementMethod(LinkMovementMethod.getInstance());
      binding.notiTitleTv.setText(hintString);
    }
  }

  public static class MyClickSpan extends ClickableSpan {

    public NotificationHintComponent notificationHintComponent;

    public MyClickSpan(NotificationHintComponent notificationHintComponent) {
      this.notificationHintComponent = notificationHintComponent;
    }

    @Override
    public void onClick(@NonNull View widget) {
      Intent intent = new Intent();
      // Opens this app's details page in system settings, identified by the package-name URI, and
      // then notifies the component.
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", widget.getContext().getPackageName(), null);
      intent.setData(uri);
      widget.getContext().startActivity(intent);
      if (notificationHintComponent != null) {
        notificationHintComponent.onOpenClick();
      }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      ds.setColor(Color.WHITE);
      ds.setUnderlineText(true);
    }
  }
}
