/*
 * Drives the country-and-city picker as a user would: it opens from the sign-in screen, loads five
 * countries from the local backend, filters them by spelling, then loads and filters the chosen
 * country's cities. Choosing a city finishes the picker and starts the sign-in screen with
 * country, city and area code filled in. Other cases check the side letter bar, the empty-search
 * note and that recreating the screen does not add its list pages twice.
 */
package com.drasavan.guide.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Choosing country and city (ChooseCountryActivity) for the sign-in screen. */
@RunWith(AndroidJUnit4.class)
public class ChooseCountryActivityTest extends SignInScreens {

  /** Lays the screen out as a phone of 480 x 800 px would. */
  private static void layOut(View root) {
    // Without a measure and layout pass the list binds no rows and the letter bar has zero height,
    // so findViewHolderForAdapterPosition finds nothing and touch positions cannot be computed.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
  }

  /**
   * Lays the screen out again on each call because a search or a new list changes the rows. The
   * position must fall within the 800 px window, or no holder is bound and itemView fails on null.
   */
  private static View row(ChooseCountryActivity c, RecyclerView list, int position) {
    layOut(root(c));
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Reads the row's disNameTv, where each row shows its name with the area code, such as "日本
   * (+81)".
   */
  private static String rowText(ChooseCountryActivity c, RecyclerView list, int position) {
    return String.valueOf(((TextView) row(c, list, position).findViewById(R.id.disNameTv)).getText());
  }

  @Test
  public void chosenCountryAndCityReturnToSignIn() {
    // a first start: no country chosen yet, the field shows its hint
    LoginActivity login = open(LoginActivity.class, new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class));
    // The city field starts empty, so its hint is what a user sees.
    assertEquals("", text(root(login), R.id.cityNameTv));
    assertEquals("请选择国家", ((TextView) login.findViewById(R.id.cityNameTv)).getHint().toString());
    click(root(login), R.id.cityNameTv);
    // The sign-in screen starts the picker instead of showing it, so the picker is built from that
    // intent.
    Intent choose = shadowOf(login).getNextStartedActivity();
    ChooseCountryActivity c = open(ChooseCountryActivity.class, choose);
    RecyclerView countries = c.findViewById(R.id.countryRv);
    // The country list comes by HTTP and its answer arrives on the main looper, so the test polls
    // until all five rows are there.
    await(() -> countries.getAdapter().getItemCount() == 5);
    assertEquals("澳大利亚 (+61)", rowText(c, countries, 0));

    // the side letter bar: touching T shows the letter
    View letters = c.findViewById(R.id.sortView);
    // Takes the bar as 26 equal letter slots, A to Z, and touches the middle of slot 19 (A is 0),
    // which is T: for a height of 520 px that is 520 / 26 * 19.5 = 390 px.
    float y = letters.getHeight() / 26f * 19.5f;
    long now = SystemClock.uptimeMillis();
    letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
    TextView tip = c.findViewById(R.id.tvTips);
    assertEquals("T", tip.getText().toString());
    assertEquals(View.VISIBLE, tip.getVisibility());
    // Releases the touch so the bar is not left pressed for the search that follows.
    letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));

    // by spelling; the letter bar hides while searching
    type(root(c), R.id.searchEt, "riben");
    await(() -> countries.getAdapter().getItemCount() == 1);
    assertEquals(View.GONE, c.findViewById(R.id.sidebar).getVisibility());
    assertEquals("日本 (+81)", rowText(c, countries, 0));
    // Clicking the country row moves the picker to its city step, which loads that country's
    // cities.
    row(c, countries, 0).performClick();
    idle();

    assertEquals("日本", text(root(c), R.id.countryName));
    RecyclerView cities = c.findViewById(R.id.distRv);
    await(() -> cities.getAdapter().getItemCount() == 3);
    type(root(c), R.id.search_tv_search, "大");
    await(() -> cities.getAdapter().getItemCount() == 1);
    assertEquals("大阪", rowText(c, cities, 0));
    row(c, cities, 0).performClick();
    idle();
    // Choosing a city ends the picker, and its answer to the sign-in screen is a new start of it.
    assertTrue(c.isFinishing());

    // The sign-in screen opened from that start shows "country - city" and the country's area
    // code.
    LoginActivity back = open(LoginActivity.class, shadowOf(c).getNextStartedActivity());
    assertEquals("日本 - 大阪", text(root(back), R.id.cityNameTv));
    assertEquals("+81", text(root(back), R.id.areCodeTv));
  }

  @Test
  public void aRecreatedScreenHoldsEachListOnce() {
    // setup() runs create, start and resume, and recreate() then tears the activity down and
    // builds it again from its saved state.
    ActivityController<ChooseCountryActivity> c = Robolectric.buildActivity(ChooseCountryActivity.class, new Intent()).setup();
    idle();
    c.recreate();
    idle();
    int pages = 0;
    // Counts only fragments placed in contentFl. After recreate the fragment manager restores the
    // pages itself, so a screen that added them again on create would count 4 here.
    for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f.getId() == R.id.contentFl) pages++;
    assertEquals(2, pages);
  }

  @Test
  public void aSearchWithoutMatchShowsTheEmptyNote() {
    ChooseCountryActivity c = open(ChooseCountryActivity.class, new Intent());
    RecyclerView countries = c.findViewById(R.id.countryRv);
    await(() -> countries.getAdapter().getItemCount() == 5);
    type(root(c), R.id.searchEt, "xyz");
    await(() -> countries.getAdapter().getItemCount() == 0);
    // A search with no match leaves the adapter empty and shows the empty note in its place.
    assertEquals(View.VISIBLE, c.findViewById(R.id.fragment_list_empty).getVisibility());
  }

  @Test
  public void touchingTheSameLetterAgainShowsItAgain() {
    ChooseCountryActivity c = open(ChooseCountryActivity.class, new Intent());
    RecyclerView countries = c.findViewById(R.id.countryRv);
    await(() -> countries.getAdapter().getItemCount() == 5);
    // No row has been read yet in this test, so the layout pass is needed here for the letter bar
    // to get a height.
    layOut(root(c));
    View letters = c.findViewById(R.id.sortView);
    float y = letters.getHeight() / 26f * 19.5f;
    TextView tip = c.findViewById(R.id.tvTips);
    // The second pass touches T again after the release hid the tip, so the tip must show on a
    // repeated letter and not only when the letter changes.
    for (int i = 0; i < 2; i++) {
      long now = SystemClock.uptimeMillis();
      letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
      assertEquals(View.VISIBLE, tip.getVisibility());
      assertEquals("T", tip.getText().toString());
      letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
      assertEquals(View.GONE, tip.getVisibility());
    }
  }
}
