package com.drasavan.guide;

import com.drasavan.guide.backend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the local backend replacement, fresh, for a test class on a free port, and points the app's base URL
 * setting (guide.api.url, read when the Application starts) at it.
 */
public abstract class WithBackend {
  protected static LocalBackend backend;

  static {
    // Retrofit delivers on the main looper when it sees Dalvik; the JVM ignores -Djava.vm.name on its command line
    System.setProperty("java.vm.name", "Dalvik");
  }

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = LocalBackend.start(0);
    System.setProperty("guide.api.url", backend.url());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
  }
}
