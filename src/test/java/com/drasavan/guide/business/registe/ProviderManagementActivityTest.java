package com.drasavan.guide.business.registe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.AccountScreens;
import com.drasavan.guide.business.registe.dialog.ChooseLanguageDialog;
import com.drasavan.guide.common.widget.ChooseDialog;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.mobile.album.AlbumPicker;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The registration wizard: its rows, the basic-info page, next, submit; against the server's record. */
@RunWith(AndroidJUnit4.class)
public class ProviderManagementActivityTest extends AccountScreens {

  private static ProviderManagementActivity openAs(String providerId, String ut, int auditStatus) {
    LoginBean user = new LoginBean();
    user.setUserId(providerId);
    user.setUt(ut);
    user.setAuditStatus(auditStatus);
    user.setRoleType(2); // a driver: no car rows (those are an admin's)
    UserLocal.setUser(user);
    return open(ProviderManagementActivity.class);
  }

  private static String status(ProviderManagementActivity a, int row) {
    return text(a.findViewById(row), R.id.register_center_item_status);
  }

  private static String text(View parent, int id) {
    return String.valueOf(((TextView) parent.findViewById(id)).getText());
  }

  /** The list's RecyclerView, laid out so that its rows exist. */
  private static RecyclerView laidOut(View root, int listId) {
    RecyclerView rows = list(root, listId);
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    rows.layout(0, 0, 1080, 1920);
    return rows;
  }

  private static JsonObject item(JsonObject record, String category, String key) {
    return record.getAsJsonObject(category).getAsJsonObject(key);
  }

  /** A refused registration: the refused real name is fixed on the basic page, next, submit; the server holds it. */
  @Test
  public void fixesTheRefusedNameAndSubmits() {
    ProviderManagementActivity a = openAs("P1006", "ut-seed-1006", -1);
    await(() -> "1个修改项".equals(status(a, R.id.register_center_base_info)));
    assertEquals("已通过", status(a, R.id.register_center_id_info));
    assertFalse(a.findViewById(R.id.provider_apply_btn).isEnabled());

    click(a, R.id.register_center_base_info);
    View name = a.findViewById(R.id.realname_view);
    assertEquals("吴导", text(name, R.id.input_et));
    assertEquals("请填写与证件一致的真实姓名", text(name, R.id.error_message));
    ((EditText) name.findViewById(R.id.input_et)).setText("吴明");
    click(a, R.id.next_view);
    assertTrue(a.findViewById(R.id.provider_apply_btn).isEnabled());

    click(a, R.id.provider_apply_btn);
    await(a::isFinishing);
    JsonObject record = backend.registration("P1006");
    assertEquals("吴明", item(record, "basicInfo", "providerName").get("filedOriginValue").getAsString());
    assertEquals(0, item(record, "basicInfo", "providerName").get("auditStatus").getAsInt());
    assertEquals(11, item(record, "basicInfo", "weixin").get("auditStatus").getAsInt());
  }

  /** The identity record from the server stays in the identity page's model once the rows show it. */
  @Test
  public void theRecordedIdentityIsKeptForItsPage() {
    ProviderManagementActivity a = openAs("P1006", "ut-seed-1006", -1);
    await(() -> "已通过".equals(status(a, R.id.register_center_id_info)));
    idle();
    assertNotNull(a.identityViewModel.getIdentityBean().getIdentityNo());
    assertEquals("110101199005010011", a.identityViewModel.getIdentityBean().getIdentityNo().getFiledOriginValue());
  }

  /** A first registration: next on an empty basic page names the first field missing and stays on the page. */
  @Test
  public void anEmptyRequiredFieldBlocksNext() {
    ProviderManagementActivity a = openAs("P1002", "ut-seed-1002", 0);
    assertEquals("去完成", status(a, R.id.register_center_base_info));
    click(a, R.id.register_center_base_info);
    click(a, R.id.next_view);
    assertEquals("请上传头像", toast());
    assertTrue(a.currentFragment.isVisible());
    assertEquals("去完成", status(a, R.id.register_center_base_info));
  }

  /** A registration waiting for review: the server refuses a second submit, its message shows, the wizard stays. */
  @Test
  public void aSubmitWhileInReviewIsRefused() {
    ProviderManagementActivity a = openAs("P1007", "ut-seed-1007", 11);
    await(() -> a.findViewById(R.id.provider_apply_btn).isEnabled());
    click(a, R.id.provider_apply_btn);
    await(() -> "资料审核中，请勿重复提交".equals(toast()));
    assertFalse(a.isFinishing());
    assertEquals("郑导", item(backend.registration("P1007"), "basicInfo", "providerName").get("filedOriginValue").getAsString());
  }

  /** Refused languages: a language added from the server's list must have both its levels chosen before next. */
  @Test
  public void anAddedLanguageNeedsItsLevels() {
    ProviderManagementActivity a = openAs("P1008", "ut-seed-1008", -1);
    await(() -> "1个修改项".equals(status(a, R.id.register_center_ab_info)));
    click(a, R.id.register_center_ab_info);
    Fragment page = a.currentFragment;
    laidOut(page.getView(), R.id.image_list).findViewById(R.id.textView2).performClick();
    idle();
    ChooseLanguageDialog[] d = new ChooseLanguageDialog[1];
    await(() -> {
      page.getChildFragmentManager().getFragments().forEach(f -> { if (f instanceof ChooseLanguageDialog) d[0] = (ChooseLanguageDialog) f; });
      return d[0] != null && d[0].adaper1 != null;
    });
    RecyclerView languages = laidOut(d[0].getView(), R.id.listview1);
    assertEquals("英语", text(languages.getChildAt(0), R.id.query_language_item_name));
    languages.getChildAt(0).performClick();
    d[0].getView().findViewById(R.id.save_selected_language).performClick();
    idle();

    RecyclerView rows = laidOut(page.getView(), R.id.image_list);
    assertEquals("英语", text(rows.getChildAt(1), R.id.language_title_view));
    click(a, R.id.next_view);
    assertEquals("请选择英语交流能力", toast());
    assertTrue(page.isVisible());
  }

  /** A photo picked from the album on the identity page is uploaded to the server, and the page shows it done. */
  @Test
  public void aPickedIdentityPhotoIsUploaded() throws Exception {
    ProviderManagementActivity a = openAs("P1002", "ut-seed-1002", 0);
    click(a, R.id.register_center_id_info);
    View photo = a.findViewById(R.id.identity_photo_view);
    photo.findViewById(R.id.desplay_layout).performClick();
    idle();
    ((ChooseDialog) ShadowDialog.getLatestDialog()).item2Tv.performClick();
    ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
    File picked = new File(a.getCacheDir(), "identity.jpg"); // the album's copy (a gallery path is copied there first)
    Files.write(picked.toPath(), "identity-card-bytes".getBytes(StandardCharsets.UTF_8));
    ArrayList<String> paths = new ArrayList<>(List.of(picked.getPath()));
    shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.KEY_OUTPUT_IMAGE_PATH_LIST, paths));
    await(() -> a.identityViewModel.getIdentityBean().getIdentityPic().getFiledOriginValue() != null);
    assertNotNull(backend.storedFile(a.identityViewModel.getIdentityBean().getIdentityPic().getFiledOriginValue())); // compressed on the way
    assertEquals(View.GONE, photo.findViewById(R.id.progressbar).getVisibility());
  }
}
