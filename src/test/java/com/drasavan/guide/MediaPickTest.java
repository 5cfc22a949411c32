/*
 * Tests how an H5 page gets media: the page is opened through HBCNebulaHelper, bridge calls go
 * through H5TestBridge, and the test plays the system picker by answering the chooser's request
 * with a temp file URI. The picked file is uploaded to the local backend, and the page's bridge
 * result carries its URL with code 1, or code -1 on failure. Other tests cover the camera path's
 * time extras and denied permission, the hbcJsApi path through the cn.dalneza chooser, which also
 * posts on HDataBus, and a WebView file input.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.backend.LocalBackend;
import com.drasavan.guide.data.bean.ChooseResultBean;
import com.cyverix.devkit.utils.HDataBus;
import com.drasavan.guide.mpaas.HBCNebulaHelper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** A page asks for media: the picker's file is uploaded and the page gets its URL; the camera answers on the bus. */
@RunWith(AndroidJUnit4.class)
public class MediaPickTest extends WithBackend {

  private static H5Activity openPage() {
    // startEasyUrl starts H5Activity on the application context; the intent is popped and built,
    // so the page exists for H5TestBridge.topPage().
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    shadowOf(Looper.getMainLooper()).idle();
    Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
  }

  private static JSONObject params(Object... kv) {
    JSONObject p = new JSONObject();
    // kv alternates keys and values, and each key must be a String; params("choose_type", 1) gives
    // {"choose_type":1}.
    for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
    return p;
  }

  /** Idles the main looper until the page has its answer (bounded). */
  private static JSONObject awaitResult(H5BridgeContext call) throws InterruptedException {
    // Up to 100 rounds of idle plus 50 ms, about 5 s, after which null is returned if the page
    // still has no answer.
    for (int i = 0; i < 100 && call.getLastResult() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    return call.getLastResult();
  }

  /** The page asks for one image, with its callback; the picker hands back the file. */
  private H5BridgeContext pick(H5Activity page, File file) {
    // The page sends choose_image_video with choose_type 1 and callback id cb1; the returned
    // context later holds the answer.
    H5BridgeContext call = H5TestBridge.send(H5TestBridge.topPage(), "choose_image_video", params("choose_type", 1), "cb1");
    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals(ChooseImageActivity.class.getName(), started.getComponent().getClassName());
    // The bridge passes choose_type on to the chooser as the choose_key_type extra.
    assertEquals(1, started.getIntExtra("choose_key_type", 0));
    ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class, started).setup().get();
    // At setup the chooser starts the system picker for a result; receiveResult answers that
    // request with the file URI, as a picker would.
    ShadowActivity.IntentForResult picker = shadowOf(chooser).getNextStartedActivityForResult();
    shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    return call;
  }

  @Test
  public void pickedImageIsUploadedAndItsUrlGoesToThePage() throws Exception {
    H5Activity page = openPage();
    File image = File.createTempFile("trip", ".jpg");
    // Known bytes, so the stored upload can be compared byte for byte.
    Files.write(image.toPath(), "jpeg-bytes".getBytes(StandardCharsets.UTF_8));
    JSONObject result = awaitResult(pick(page, image));
    assertNotNull(result);
    assertEquals(1, result.getIntValue("code"));
    // On success the data is a ChooseResultBean whose payload is the uploaded file's URL, and
    // backend.storedFile returns the bytes stored under it.
    String url = (String) ((ChooseResultBean) result.get("data")).getData();
    assertArrayEquals("jpeg-bytes".getBytes(StandardCharsets.UTF_8), backend.storedFile(url));
  }

  @Test
  public void failedUploadTellsThePage() throws Exception {
    H5Activity page = openPage();
    File image = File.createTempFile("trip", ".jpg");
    Files.write(image.toPath(), "jpeg-bytes".getBytes(StandardCharsets.UTF_8));
    // The port is read before stopping, so the finally block restarts the backend where the app
    // and later tests still expect it.
    int port = java.net.URI.create(backend.url()).getPort();
    backend.stop(); // the storage cannot be reached
    try {
      JSONObject result = awaitResult(pick(page, image));
      assertEquals(-1, result.getIntValue("code"));
      // On failure the page gets code -1 and a bean whose code is false.
      assertEquals(false, ((ChooseResultBean) result.get("data")).getCode());
    } finally {
      backend = LocalBackend.start(port);
    }
  }

  @Test
  public void cameraGetsItsTimesAndADeniedPermissionAnswersThePage() throws Exception {
    H5Activity page = openPage();
    // camera_start is sent without a callback id; min_time and max_time reach the camera page as
    // extras.
    H5BridgeContext call = H5TestBridge.send(H5TestBridge.topPage(), "camera_start", params("min_time", 3, "max_time", 10));
    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals(HbcCameraActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(3, started.getIntExtra("hbc_camera_key_min_time", 0));
    assertEquals(10, started.getIntExtra("hbc_camera_key_max_time", 0));
    HbcCameraActivity camera = Robolectric.buildActivity(HbcCameraActivity.class, started).setup().get();
    ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    // The permission request is answered as denied, which must send the page code -1 with
    // "permission denied" and finish the camera page.
    camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    JSONObject result = awaitResult(call);
    assertEquals(-1, result.getIntValue("code"));
    assertEquals("permission denied", result.getString("msg"));
    assertTrue(camera.isFinishing());
  }

  @Test
  public void miniAppPickGoesThroughTheRouterToTheBusAndThePage() throws Exception {
    H5Activity page = openPage();
    File image = File.createTempFile("trip", ".jpg");
    Files.write(image.toPath(), "mini-bytes".getBytes(StandardCharsets.UTF_8));
    // the page's hbcJsApi call carries the name to the cn router, which opens its own picker
    H5BridgeContext call = H5TestBridge.send(H5TestBridge.topPage(), "hbcJsApi",
        params("event", "choose_image_video", "params", params("choose_type", 1)), "cb1");
    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals(cn.dalneza.mpaas.ChooseImageActivity.class.getName(), started.getComponent().getClassName());
    cn.dalneza.mpaas.ChooseImageActivity chooser =
        Robolectric.buildActivity(cn.dalneza.mpaas.ChooseImageActivity.class, started).setup().get();
    ShadowActivity.IntentForResult picker = shadowOf(chooser).getNextStartedActivityForResult();
    shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    JSONObject result = awaitResult(call);
    assertEquals(1, result.getIntValue("code"));
    // assertSame requires the exact object the page got to be the value posted on the bus under
    // event_choose_image_video.
    assertSame(result, HDataBus.INSTANCE.withAny("event_choose_image_video", false).getValue());
    String url = (String) ((cn.dalneza.mpaas.data.ChooseResultBean) result.get("data")).getData();
    assertArrayEquals("mini-bytes".getBytes(StandardCharsets.UTF_8), backend.storedFile(url));
  }

  @Test
  public void fileInputOfThePageGetsThePickedFile() throws Exception {
    H5Activity page = openPage();
    File pdf = File.createTempFile("ticket", ".pdf");
    Files.write(pdf.toPath(), "pdf-bytes".getBytes(StandardCharsets.UTF_8));
    ViewGroup content = (ViewGroup) H5TestBridge.topPage().getContentView();
    WebView web = null;
    // The WebView is searched among the content view's children; if there are several, the last
    // one is used.
    for (int i = 0; i < content.getChildCount(); i++) {
      if (content.getChildAt(i) instanceof WebView) web = (WebView) content.getChildAt(i);
    }
    // A one-element array lets the lambda store the URIs the chooser hands back.
    Uri[][] chosen = new Uri[1][];
    ValueCallback<Uri[]> input = uris -> chosen[0] = uris;
    // Calls onShowFileChooser as the WebView would for a file input; true means the client takes
    // the request and will call input back.
    assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, new FileInput("application/pdf")));

    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals(ChooseImageActivity.class.getName(), started.getComponent().getClassName());
    // A PDF accept type reaches the chooser as choose_key_type 5, where a single image is 1.
    assertEquals(5, started.getIntExtra("choose_key_type", 0));
    ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class, started).setup().get();
    ShadowActivity.IntentForResult picker = shadowOf(chooser).getNextStartedActivityForResult();
    shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    // The callback comes asynchronously, so this polls up to about 5 s for it.
    for (int i = 0; i < 100 && chosen[0] == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // The returned URI must point at a file with the picked bytes, whether the same file or a
    // copy.
    assertArrayEquals("pdf-bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(chosen[0][0].getPath()).toPath()));
  }

  /** A page's <input type="file" accept=...> without capture. */
  private static final class FileInput extends WebChromeClient.FileChooserParams {
    /**
     * The single MIME type this input accepts, returned by getAcceptTypes.
     */
    private final String accept;

    FileInput(String accept) {
      this.accept = accept;
    }

    /**
     * MODE_OPEN asks for one existing file, and capture is off, so the chooser is not routed to
     * the camera.
     */
    @Override public int getMode() { return MODE_OPEN; }
    @Override public String[] getAcceptTypes() { return new String[] {accept}; }
    @Override public boolean isCaptureEnabled() { return false; }
    @Override public CharSequence getTitle() { return null; }
    @Override public String getFilenameHint() { return null; }
    @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
  }
}
