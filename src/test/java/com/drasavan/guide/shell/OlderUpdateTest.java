/*
 * Checks SplashActivity's update prompt when the backend announces a release newer than the stored
 * version 1.7.0. Setup makes the device a returning one, with permissions granted and no signed-in
 * user. updateDialog resets ShadowAlertDialog, starts the splash and waits for the dialog. await
 * polls a supplier, idling the looper, until it returns non-null. Each test first sets the release
 * on the backend with a version, a forced flag and the dialog's message.
 */
package com.drasavan.guide.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.data.UserLocal;
import com.garravex.mobile.widget.storage.CCSharedPre;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older start's version check when a newer release is out: the update dialog, the download from the server, the install. */
@RunWith(AndroidJUnit4.class)
public class OlderUpdateTest extends WithBackend {
  private Application app;

  @Before
  public void returningDevice() {
    app = ApplicationProvider.getApplicationContext();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // isFirst "1" marks a run that is not the first. The stored version 1.7.0 is what each
    // announced release is newer than.
    CCSharedPre.getIns().saveString("isFirst", "1");
    CCSharedPre.getIns().saveString("version", "1.7.0");
    // With no signed-in user, putting off an optional update leads the start to sign-in.
    UserLocal.setUser(null);
  }

  /** Starts the older splash and waits for its update dialog. */
  private AlertDialog updateDialog() throws InterruptedException {
    // Reset so getLatestAlertDialog stays null until this splash shows its dialog. Without it, a
    // dialog from an earlier start would be returned.
    ShadowAlertDialog.reset();
    Robolectric.buildActivity(SplashActivity.class).setup();
    return await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void tappingUpdateDownloadsTheReleaseAndInstallsIt() throws Exception {
    backend.shell.release("1.8.0", false, "新增订单提醒");
    AlertDialog dialog = updateDialog();
    assertEquals("新增订单提醒", shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // Each poll removes one queued intent, and intents whose action is not ACTION_VIEW are
    // dropped. Only the install intent ends the wait.
    Intent install = await(() -> {
      Intent next = shadowOf(app).getNextStartedActivity();
      return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
    });
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The data is a content URI under the app's FileProvider authority. Its last path segment is
    // the downloaded file's name in getFilesDir.
    assertEquals("com.drasavan.guide.fileprovider", install.getData().getAuthority());
    byte[] apk = Files.readAllBytes(new File(app.getFilesDir(), install.getData().getLastPathSegment()).toPath());
    // Reads the first 13 bytes, the length of "release 1.8.0", to check that the downloaded file
    // is the one the backend serves for that release.
    assertEquals("release 1.8.0", new String(apk, 0, 13, StandardCharsets.UTF_8));
  }

  /** A forced update offers no "later"; an optional one's "later" goes on with the start (sign-in). */
  @Test
  public void onlyAnOptionalUpdateCanBePutOff() throws Exception {
    backend.shell.release("1.9.0", true, "必须更新");
    AlertDialog forced = updateDialog();
    // The forced dialog is dismissed after the check, so the next splash's dialog is the one that
    // shows.
    assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
    forced.dismiss();

    backend.shell.release("1.9.1", false, "可以稍后更新");
    AlertDialog optional = updateDialog();
    // Putting the update off continues the start, which opens LoginActivity because no user is
    // stored.
    optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Intent next = await(() -> shadowOf(app).getNextStartedActivity());
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }

  /**
   * Idles before each try and returns the supplier's first non-null value. After 100 tries, about
   * 5 s, it fails with an AssertionError.
   */
  private static <T> T await(Supplier<T> value) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T v = value.get();
      if (v != null) return v;
      Thread.sleep(50);
    }
    throw new AssertionError("nothing came");
  }
}
