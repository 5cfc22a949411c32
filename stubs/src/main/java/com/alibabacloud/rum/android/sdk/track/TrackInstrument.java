// Stand-in for the Alibaba Cloud RUM click tracker (not served): nothing to wrap, it does nothing.
package com.alibabacloud.rum.android.sdk.track;

import android.view.View;

public final class TrackInstrument {
  private TrackInstrument() {}

  public static void trackViewOnClick(Class<?> owner, View view) {}
}
