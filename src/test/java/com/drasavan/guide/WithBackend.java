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
