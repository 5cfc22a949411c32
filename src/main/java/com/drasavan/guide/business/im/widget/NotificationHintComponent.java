/*
 * Loads hint text for NotificationHintView through its callback and is told about close and open
 * clicks.
 */
package com.drasavan.guide.business.im.widget;

import android.content.Context;

public interface NotificationHintComponent {
  void requestData(Context context);
  void setNotificationHintCallback(NotificationHintCallback callback);
  void onCloseClick();
  void onOpenClick();
}
