/*
 * Process-wide wrapper over one private SharedPreferences file named "cclx". init must be called
 * once with a Context before any read or write; every other method calls checkInit, which throws
 * NullPointerException with a message while the preferences are unset. The preferences sit in a
 * static field, so all callers of getIns share them.
 */
package com.garravex.mobile.widget.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class CCSharedPre {

    private static final int MODE = Context.MODE_PRIVATE;
    private static final String FILENAME = "cclx";
    private static SharedPreferences sharePre;
    /**
     * Double-checked locking; volatile stops other threads from seeing a half-built instance.
     */
    private static volatile CCSharedPre instance;

    private CCSharedPre() {
    }

    private void checkInit() {
        Objects.requireNonNull(sharePre, "Please call the initialization method init in Application first");
    }

    public static CCSharedPre getIns() {
        if (instance == null) {
            synchronized (CCSharedPre.class) {
                if (instance == null) {
                    instance = new CCSharedPre();
                }
            }
        }
        return instance;
    }

    public void clear() {
        checkInit();
        // Writes use commit, which saves synchronously on the calling thread; its boolean result
        // is ignored.
        SharedPreferences.Editor edit = sharePre.edit();
        edit.clear();
        edit.commit();
    }

    public boolean contains(String key) {
        checkInit();
        return sharePre.contains(key);
    }

    public Boolean getBoolean(String key) {
        checkInit();
        // A missing key reads as false.
        return sharePre.getBoolean(key, false);
    }

    public Integer getInt(String key, int defaultValue) {
        checkInit();
        return sharePre.getInt(key, defaultValue);
    }

    public Integer getInt(String key) {
        checkInit();
        // A missing key reads as -1, which cannot be told from a stored -1. The boxed value is
        // never null.
        return sharePre.getInt(key, -1);
    }

    public long getLong(String key) {
        checkInit();
        // A missing key reads as 0.
        return sharePre.getLong(key, 0);
    }

    public String getString(String key) {
        checkInit();
        // A missing key reads as null.
        return sharePre.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        checkInit();
        return sharePre.getString(key, defaultValue);
    }

    public void init(Context context) {
        // Calling init again replaces the shared reference for every caller, still with the same
        // file name and private mode.
        sharePre = context.getSharedPreferences(FILENAME, MODE);
    }

    public void removeKey(String key) {
        checkInit();
        SharedPreferences.Editor edit = sharePre.edit();
        edit.remove(key);
        edit.commit();
    }

    public void saveBoolean(String key, boolean value) {
        checkInit();
        SharedPreferences.Editor edit = sharePre.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void saveInt(String key, int value) {
        checkInit();
        SharedPreferences.Editor edit = sharePre.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void saveLong(String key, long value) {
        checkInit();
        SharedPreferences.Editor edit = sharePre.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public void saveString(String key, String value) {
        checkInit();
        SharedPreferences.Editor edit = sharePre.edit();
        edit.putString(key, value);
        edit.commit();
    }

}
