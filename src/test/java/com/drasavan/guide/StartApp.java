package com.drasavan.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.viewpager.widget.ViewPager;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.ConfigureBean;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.mpaas.MPStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Start the program" (./start.sh, not part of the test run): the local backend, then the manifest's Application
 * and its LAUNCHER activity (or -Dstart.activity=class with -Dstart.extras=key=value,...), the main looper run
 * (-Dstart.user=providerId:userToken starts signed in as that seed account, -Dstart.channel=c checks that upgrade channel);
 * each screen that comes up (activities it starts in turn, and its dialog) is written to target/screens/ and its
 * texts are printed. The manifest's permissions are granted, as a user answering allow would, and the older splash's
 * guide pages are swiped through.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends WithBackend {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p); // as at process start
    }
    shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions); // a user answering allow
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
    if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
    String name = System.getProperty("start.activity", found.get(0).activityInfo.name);
    if (System.getProperty("start.activity") != null) intent = new Intent();
    for (String kv : System.getProperty("start.extras", "").split(",")) {
      if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
    }
    System.out.println("[start] application " + app.getClass().getName() + ", backend " + backend.url());
    String user = System.getProperty("start.user"); // providerId:userToken of a seed account: signed in, policy agreed
    if (user != null) {
      LoginBean bean = new LoginBean();
      bean.setProviderId(user.split(":")[0]);
      bean.setUserId(user.split(":")[0]); // as the sign-in answers
      bean.setUt(user.split(":")[1]);
      UserLocal.setAgreement(new ConfigureBean());
      UserLocal.setUser(bean);
    }
    if (System.getProperty("start.channel") != null) MPStandIn.setUpgradeUrl(backend.url() + "mpaas/upgrade?channel=" + System.getProperty("start.channel"));
    for (int screen = 1; screen <= 5 && name != null; screen++) {
      intent.setClassName(app.getPackageName(), name);
      System.out.println("[start] screen " + screen + ": " + name);
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      idle();
      show(activity.getWindow().getDecorView(), screen + "-" + cls.getSimpleName());
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) show(dialog.getWindow().getDecorView(), screen + "-" + cls.getSimpleName() + "-dialog");
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next == null) next = shadowOf(app).getNextStartedActivity(); // ARouter starts screens from the Application
      View guide = activity.findViewById(R.id.guide_viewpage); // the older splash's guide pages: swiped to the last, which is tapped
      if (next == null && guide instanceof ViewPager && guide.getVisibility() == View.VISIBLE) {
        ViewPager pager = (ViewPager) guide;
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        show(activity.getWindow().getDecorView(), screen + "-" + cls.getSimpleName() + "-guide");
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        idle();
        next = shadowOf(app).getNextStartedActivity();
      }
      name = next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
      intent = next;
    }
  }

  /** Runs the main looper as a device would for about 5 s: its clock moves on, so delayed work runs too. */
  static void idle() {
    for (int i = 0; i < 25; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      try { Thread.sleep(200); } catch (InterruptedException e) { return; }
    }
  }

  static void show(View root, String name) throws Exception {
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File out = new File("target/screens", name + ".png");
      out.getParentFile().mkdirs();
      try (OutputStream os = new FileOutputStream(out)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
      }
      System.out.println("[start] screenshot " + out.getAbsolutePath());
    }
    System.out.println("[start] texts on screen:");
    dump(root);
  }

  static void dump(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
    if (v instanceof WebView) System.out.println("  [web page] " + ((WebView) v).getUrl());
    if (v instanceof ViewRootForTest) dump(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
    }
  }

  static void dump(SemanticsNode node) {
    List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
    if (text != null) for (AnnotatedString s : text) System.out.println("  " + s.getText());
    for (SemanticsNode child : node.getChildren()) dump(child);
  }
}
