// Stand-in for the Alibaba Cloud RUM agent (not served): custom events and exceptions go nowhere.
package com.alibabacloud.rum;

import java.util.Map;

public final class AlibabaCloudRum {
  private AlibabaCloudRum() {}

  public static void setCustomEvent(String name, String group, Map<String, String> attributes) {}

  public static void setCustomException(Throwable exception) {}
}
