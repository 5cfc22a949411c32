// Stand-in for the mPaaS storage (not served): one APSharedPreferences per name.
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class SharedPreferencesManager {
    private static final Map<String, APSharedPreferences> instances = new HashMap<>();

    private SharedPreferencesManager() {
    }

    public static synchronized APSharedPreferences getInstance(Context context, String name) {
        APSharedPreferences sp = instances.get(name);
        if (sp == null) {
            sp = new APSharedPreferences(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(name, sp);
        }
        return sp;
    }
}
