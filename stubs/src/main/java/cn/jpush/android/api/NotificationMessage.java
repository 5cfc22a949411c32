// Stand-in for the JPush SDK (not served): a notification shown by the push service.
package cn.jpush.android.api;

public class NotificationMessage {
    public String appId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
