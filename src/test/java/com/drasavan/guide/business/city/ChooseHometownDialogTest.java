/*
 * Checks the hometown picker shown over a login screen: a province row, then a city row of that
 * province, gives one hometown string to the callback. The callback writes into a one-element
 * array, because a lambda cannot assign a local variable. Rows are picked by their index in each
 * list.
 */
package com.drasavan.guide.business.city;

import static org.junit.Assert.assertEquals;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.AccountScreens;
import com.drasavan.guide.business.login.activity.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The hometown picker: a province from the server, then one of its cities. */
@RunWith(AndroidJUnit4.class)
public class ChooseHometownDialogTest extends AccountScreens {

  @Test
  public void picksAProvinceThenACity() {
    LoginActivity host = open(LoginActivity.class);
    String[] chosen = new String[1];
    ChooseHometownDialog.newInstance().show(host.getSupportFragmentManager(), hometown -> chosen[0] = hometown);
    idle();
    // Province row 1 followed by city row 1 must give "广东深圳", the province and the city joined
    // with no separator.
    pickInDialog(host, ChooseHometownDialog.class, R.id.province_listview, 1);
    pickInDialog(host, ChooseHometownDialog.class, R.id.city_listview, 1);
    assertEquals("广东深圳", chosen[0]);
  }

  @Test
  public void anotherProvinceShowsOnlyItsOwnCities() {
    LoginActivity host = open(LoginActivity.class);
    String[] chosen = new String[1];
    ChooseHometownDialog.newInstance().show(host.getSupportFragmentManager(), hometown -> chosen[0] = hometown);
    idle();
    pickInDialog(host, ChooseHometownDialog.class, R.id.province_listview, 1);
    // Picking a second province replaces the city list, so city row 0 then belongs to province row
    // 2 and gives "四川成都".
    pickInDialog(host, ChooseHometownDialog.class, R.id.province_listview, 2);
    pickInDialog(host, ChooseHometownDialog.class, R.id.city_listview, 0);
    assertEquals("四川成都", chosen[0]);
  }
}
