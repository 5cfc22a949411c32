/*
 * Tests save_file_image, where the page sends file content as Base64 along with a name and a type.
 * The action writes the content to the app's external Downloads directory as name.type. NoGallery
 * is registered under the media store authority so gallery inserts return null, leaving the
 * Downloads copy as the one checked. A second test passes content that cannot be decoded and
 * expects code -1.
 */
package com.drasavan.guide.mpaas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/** A page saves a file into the app's Downloads (this device's gallery takes no copy). */
@RunWith(AndroidJUnit4.class)
public class SaveFileTest {

  /** A media store that takes no entries. */
  public static class NoGallery extends ContentProvider {
    /**
     * Reports the provider as ready so the resolver can use it.
     */
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    /**
     * Returning null is what a refused insert looks like to a caller of ContentResolver.insert.
     */
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void pageSavesAFileIntoDownloads() throws Exception {
    // Registered before the page opens, so media store calls in this test reach NoGallery.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new NoGallery());
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    shadowOf(Looper.getMainLooper()).idle();
    Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup();
    JSONObject p = new JSONObject();
    // NO_WRAP keeps the encoded text on one line, without the line breaks the default flags add.
    p.put("fileUrl", Base64.encodeToString("ticket 9".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    p.put("fileName", "ticket");
    p.put("fileType", "txt");
    assertEquals("1", H5TestBridge.call("save_file_image", p).getString("code"));
    Application app = ApplicationProvider.getApplicationContext();
    // The expected path joins fileName and fileType with a dot: ticket and txt give ticket.txt.
    File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ticket.txt");
    assertEquals("ticket 9", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void aFileThatCannotBeSavedIsReportedAsFailed() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    shadowOf(Looper.getMainLooper()).idle();
    Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup();
    JSONObject p = new JSONObject();
    p.put("fileUrl", "A"); // not whole Base64: nothing can be saved
    p.put("fileName", "ticket");
    p.put("fileType", "txt");
    // The action answers -1 rather than throwing when the content can't be saved.
    assertEquals("-1", H5TestBridge.call("save_file_image", p).getString("code"));
  }
}
