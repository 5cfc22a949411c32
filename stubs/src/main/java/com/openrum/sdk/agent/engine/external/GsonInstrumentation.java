// Stand-in for the OpenRUM agent's Gson hooks (not served): calls pass straight through to Gson.
package com.openrum.sdk.agent.engine.external;

import com.google.gson.Gson;
import java.lang.reflect.Type;

public final class GsonInstrumentation {
  private GsonInstrumentation() {}

  public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
    return gson.fromJson(json, classOfT);
  }

  public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
    return gson.fromJson(json, typeOfT);
  }

  public static String toJson(Gson gson, Object src) {
    return gson.toJson(src);
  }
}
