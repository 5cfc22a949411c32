// Stand-in for the OpenRUM agent's click trace hooks (not served): nothing to wrap, they do nothing.
package com.openrum.sdk.agent.engine.external;

import android.view.View;

public final class MethodInfo {
  private MethodInfo() {}

  public static void onClickEventEnter(View view, Class<?> owner) {}

  public static void onClickEventEnd() {}
}
