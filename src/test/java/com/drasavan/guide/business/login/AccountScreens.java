package com.drasavan.guide.business.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.test.core.app.ApplicationProvider;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.data.UserLocal;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.drasavan.guide.core.utils.DbUtils;
import com.garravex.mobile.widget.list.CCList;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older account screens as a user drives them: open by intent, type, click, read; answers come on the main looper. */
public abstract class AccountScreens extends WithBackend {

  @Before
  public void signedOutInChina() {
    UserLocal.INSTANCE.setAccessKey(null);
    UserLocal.setUserBean(null);
    UserLocal.setAreaCode("86");
    UserLocal.setCountryName("中国");
    UserLocal.setPhone(null);
    ShadowToast.reset();
    ShadowAlertDialog.reset();
    ShadowDialog.reset();
  }

  public static <T extends Activity> T open(Class<T> type) {
    T a = Robolectric.buildActivity(type, new Intent(ApplicationProvider.getApplicationContext(), type)).setup().get();
    idle();
    return a;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (HTTP answers arrive on it), for at most 5 s. */
  public static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // runs posted delays too
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast: " + toast() + "; dialog: " + dialogText());
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  public static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
    idle();
  }

  public static void click(Activity a, int id) {
    View v = a.findViewById(id);
    assertNotNull(v);
    v.performClick();
    idle();
  }

  public static String text(Activity a, int id) {
    return String.valueOf(((TextView) a.findViewById(id)).getText());
  }

  public static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The message of the latest alert dialog, or null. */
  public static String dialogText() {
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    if (d == null || !d.isShowing()) return null;
    TextView m = d.findViewById(android.R.id.message);
    return m == null ? null : String.valueOf(m.getText());
  }

  /** Signs in as a seeded account (the token the server issues). */
  public static void signInAs(String mobile, String password) {
    LoginActivity a = open(LoginActivity.class);
    type(a, com.drasavan.guide.R.id.email, mobile);
    type(a, com.drasavan.guide.R.id.password, password);
    click(a, com.drasavan.guide.R.id.sign_in_button);
    await(() -> UserLocal.isLogin());
  }

  /** The resources database of a fresh install: the older start's DbUtils.checkDB copies the one the app ships, then asks the server for a newer one. */
  public static void placesInDatabase() {
    int asked = backend.shell.dbVersionAsked();
    DbUtils.checkDB();
    await(() -> backend.shell.dbVersionAsked() > asked);
  }

  /** The RecyclerView of a list (a CCList holds one). */
  public static RecyclerView list(View root, int id) {
    View v = root.findViewById(id);
    return v instanceof CCList ? ((CCList) v).getRecyclerView() : (RecyclerView) v;
  }

  /** The dialog of that type the activity shows, once its view is there. */
  public static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
    Object[] d = new Object[1];
    await(() -> {
      a.getSupportFragmentManager().getFragments().forEach(f -> { if (type.isInstance(f) && f.getView() != null) d[0] = f; });
      return d[0] != null;
    });
    return type.cast(d[0]);
  }

  /** Presses the positive button of the latest alert dialog (platform or AppCompat). */
  public static void confirm() {
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    if (d instanceof androidx.appcompat.app.AlertDialog) {
      ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      ((AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
    idle();
  }

  /** Clicks row `position` of the list `listId` in the dialog of that type the activity shows. */
  public static void pickInDialog(FragmentActivity a, Class<? extends DialogFragment> type, int listId, int position) {
    DialogFragment[] d = new DialogFragment[1];
    await(() -> {
      a.getSupportFragmentManager().getFragments().forEach(f -> { if (type.isInstance(f)) d[0] = (DialogFragment) f; });
      if (d[0] == null || d[0].getView() == null) return false;
      RecyclerView list = list(d[0].getView(), listId);
      return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
    });
    View root = d[0].getView();
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    list(root, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    idle();
  }
}
