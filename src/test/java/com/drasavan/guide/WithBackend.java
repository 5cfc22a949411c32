package com.drasavan.guide;

import com.drasavan.guide.backend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the local backend replacement, fresh, for a test class on the port that the app's base URL setting
 * (guide.api.url, set by the build) names.
 */
public abstract class WithBackend {
  protected static LocalBackend backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = LocalBackend.start(Integer.getInteger("backend.port", 18080));
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
  }
}
