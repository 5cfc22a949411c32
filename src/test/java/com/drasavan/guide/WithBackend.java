package com.drasavan.guide;

import androidx.test.core.app.ApplicationProvider;
import com.drasavan.guide.backend.LocalBackend;
import java.lang.reflect.Field;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the local backend replacement, fresh, for a test class on a free port, and points the app's base URL
 * setting (guide.api.url, read when the Application starts) and the container's app server and upgrade check
 * (mpaas.app.server, mpaas.upgrade.url) at it.
 */
public abstract class WithBackend {
  protected static LocalBackend backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = LocalBackend.start(0);
    System.setProperty("guide.api.url", backend.url());
    System.setProperty("mpaas.app.server", backend.url() + "mpaas/h5");
    System.setProperty("mpaas.upgrade.url", backend.url() + "mpaas/upgrade");
  }

  @Before
  public void routerOnThisApp() throws ReflectiveOperationException {
    // ARouter.init runs once a JVM: the router starts screens from this test's Application, as from a device's one
    Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    context.setAccessible(true);
    context.set(null, ApplicationProvider.getApplicationContext());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
  }
}
