package com.drasavan.guide.business.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.util.GsonUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the order tests do as a user of studio S1001 (seed "olderOrders"): open a screen, click, read. A list lays out
 * only the rows its screen shows, so the tests read on a tall screen where every seeded order's row is shown.
 */
@Config(qualifiers = "h2000dp")
abstract class OrderScreens extends WithBackend {
    static final String ADMIN = "{\"providerId\":\"P1001\",\"userToken\":\"ut-seed-1001\",\"providerName\":\"王导\",\"studioId\":\"S1001\",\"roleType\":1}";
    static final String DRIVER = "{\"providerId\":\"P1005\",\"userToken\":\"ut-seed-1005\",\"providerName\":\"陈师傅\",\"studioId\":\"S1001\",\"roleType\":2}";

    @Before
    public void freshAccess() {
        UserLocal.INSTANCE.setAccessKey(null); // the last server's key is unknown to this one
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static void signIn(String user) {
        UserLocal.setUserBean(GsonUtil.getInstance().fromJson(user, UserBean.class));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    static Intent intent(Class<?> type) {
        return new Intent(ApplicationProvider.getApplicationContext(), type);
    }

    /** The fragment shown as the content of a plain host activity. */
    static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return a;
    }

    /** The next screen the app started (ARouter hands it to the main looper from its interceptor thread). */
    static Intent started() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The list row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on it), for at most 5 s. */
    static void await(BooleanSupplier condition) {
        await(condition, () -> "");
    }

    /** The same; on timeout the failure tells what stood on screen. */
    static void await(BooleanSupplier condition, java.util.function.Supplier<Object> shown) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; shown: " + shown.get());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts shown under the view (visible text views), in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
