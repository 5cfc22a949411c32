// Stand-in for the OpenRUM agent's thread/handler hooks (not served): sends and starts pass straight through.
package com.openrum.sdk.agent.engine.external;

import android.os.Handler;
import android.os.Message;

public final class AsynchronousInstrumentation {
  private AsynchronousInstrumentation() {}

  public static boolean sendMessage(Handler handler, Message msg) {
    return handler.sendMessage(msg);
  }

  public static boolean sendEmptyMessage(Handler handler, int what) {
    return handler.sendEmptyMessage(what);
  }

  public static void threadStart(Thread thread) {
    thread.start();
  }

  public static void handlerMessageBegin(Handler handler, Message msg) {}

  public static void handlerMessageEnd() {}
}
