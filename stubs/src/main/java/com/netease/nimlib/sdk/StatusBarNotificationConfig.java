// Stand-in for the NetEase NIM SDK (not served at a usable version): the notification light settings.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
}
