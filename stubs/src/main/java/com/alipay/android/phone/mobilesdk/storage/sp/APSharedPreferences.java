// Stand-in for the mPaaS preferences (not served): Android SharedPreferences, puts kept until commit.
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.SharedPreferences;

import java.util.Map;

public class APSharedPreferences {
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    APSharedPreferences(SharedPreferences sp) {
        this.sp = sp;
        this.editor = sp.edit();
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return true;
    }

    public boolean commit() {
        return editor.commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }
}
