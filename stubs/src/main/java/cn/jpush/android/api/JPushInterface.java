// Stand-in for the JPush SDK (not served): the registration id the push service gives this install.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class JPushInterface {

  /** One id per install, made at the first call and kept, as the push service would hand it out. */
  public static synchronized String getRegistrationID(Context context) {
    SharedPreferences sp = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    String id = sp.getString("registration_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
      sp.edit().putString("registration_id", id).apply();
    }
    return id;
  }
}
