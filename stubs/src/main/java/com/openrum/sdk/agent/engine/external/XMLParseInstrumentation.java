// Stand-in for the OpenRUM agent hook (not served): inflation and preferences pass straight through.
package com.openrum.sdk.agent.engine.external;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class XMLParseInstrumentation {
  private XMLParseInstrumentation() {}

  public static View inflate(LayoutInflater inflater, int resource, ViewGroup root) {
    return inflater.inflate(resource, root);
  }

  public static View inflate(LayoutInflater inflater, int resource, ViewGroup root, boolean attachToRoot) {
    return inflater.inflate(resource, root, attachToRoot);
  }

  public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
    return context.getSharedPreferences(name, mode);
  }
}
