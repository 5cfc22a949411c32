/*
 * Delivers the loaded hint text and link text to the hint view.
 */
package com.drasavan.guide.business.im.widget;

public interface NotificationHintCallback {
  void dataCallback(String tips, String auth);
}
