/*
 * Checks the service-city picker: country row 4, then cities from that country's list, with a
 * count label and a save button that passes the chosen cities to a callback. The single flag is 0
 * in one test and 1 in the other; with 1, the picker refuses a second city and refuses to save
 * when nothing is chosen. Places are loaded into the database before the screen opens.
 */
package com.drasavan.guide.business.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.AccountScreens;
import com.drasavan.guide.business.login.activity.LoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The service-city picker: a country, then several of its cities; the single-choice and empty-save rules. */
@RunWith(AndroidJUnit4.class)
public class ChooseMulitCityDialogTest extends AccountScreens {

  /**
   * Opens the picker with the single flag given, picks country row 4 and city row 0, and collects
   * the names of the saved cities into the list given.
   */
  private static ChooseMulitCityDialog show(LoginActivity host, int single, List<String> saved) {
    ChooseMulitCityDialog dialog = ChooseMulitCityDialog.newInstance();
    dialog.show(host.getSupportFragmentManager(), null, single, list -> list.forEach(c -> saved.add(c.name)));
    idle();
    pickInDialog(host, ChooseMulitCityDialog.class, R.id.country_listview, 4);
    pickInDialog(host, ChooseMulitCityDialog.class, R.id.city_listview, 0);
    return dialog;
  }

  private static String count(ChooseMulitCityDialog dialog) {
    return ((TextView) dialog.getView().findViewById(R.id.selected_city_count)).getText().toString();
  }

  @Test
  public void picksTwoCitiesAndSavesThem() {
    placesInDatabase();
    LoginActivity host = open(LoginActivity.class);
    List<String> saved = new ArrayList<>();
    ChooseMulitCityDialog dialog = show(host, 0, saved);
    pickInDialog(host, ChooseMulitCityDialog.class, R.id.city_listview, 1);
    // The label counts the chosen cities: rows 0 and 1 give "已选择2个".
    assertEquals("已选择2个", count(dialog));
    dialog.getView().findViewById(R.id.save_selected_city).performClick();
    idle();
    // The cities are saved in the order they were picked: row 0 gives 北京 and row 1 gives 成都.
    assertEquals(List.of("北京", "成都"), saved);
  }

  @Test
  public void singleChoiceRefusesASecondCityAndAnEmptySave() {
    placesInDatabase();
    LoginActivity host = open(LoginActivity.class);
    List<String> saved = new ArrayList<>();
    ChooseMulitCityDialog dialog = show(host, 1, saved);
    pickInDialog(host, ChooseMulitCityDialog.class, R.id.city_listview, 1);
    // With the single flag set to 1, a second city is refused with a toast, and the count stays at
    // one.
    assertEquals("只能选择一个城市", toast());
    assertEquals("已选择1个", count(dialog));

    pickInDialog(host, ChooseMulitCityDialog.class, R.id.city_listview, 0); // unticks 北京
    dialog.getView().findViewById(R.id.save_selected_city).performClick();
    idle();
    // Saving with no city chosen shows a toast and never calls the callback, so the list stays
    // empty.
    assertEquals("请选择服务城市", toast());
    assertTrue(saved.isEmpty());
  }
}
