// Stand-in for the Getui SDK (not served): a notification shown by the push service.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
