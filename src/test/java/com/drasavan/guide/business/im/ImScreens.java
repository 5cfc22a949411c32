package com.drasavan.guide.business.im;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** The older chat as the signed-in guide P1001 (the seed's user) uses it; answers come on the main looper. */
abstract class ImScreens extends WithBackend {

  @Before
  public void signedInAsGuide() {
    LoginBean bean = new LoginBean();
    bean.setUserId("P1001");
    bean.setUt("ut-seed-1001");
    UserLocal.setUser(bean);
    com.drasavan.guide.business.im.utils.ImUtils.getInstance().logoutNim(); // NIM's state outlives a test
    ShadowToast.reset();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds, for at most the given seconds. */
  static void await(BooleanSupplier condition, int seconds) {
    long end = System.currentTimeMillis() + seconds * 1000L;
    while (true) {
      idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static void await(BooleanSupplier condition) {
    await(condition, 5);
  }

  /** The texts shown under a view. */
  static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(String.valueOf(((TextView) v).getText()));
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    }
    return out;
  }

  /** The first view of that type under a view whose text (if any) matches. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View v, Class<T> type, String text) {
    if (type.isInstance(v) && (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText())))) return (T) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = find(((ViewGroup) v).getChildAt(i), type, text);
        if (t != null) return t;
      }
    }
    return null;
  }
}
