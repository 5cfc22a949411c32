/*
 * Gives one random UUID per install: the first creation stores it in a private preferences file,
 * and later creations read it back.
 */
package com.garravex.mobile.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyverix.devkit.HApp;

import java.util.UUID;

/**
 * The install's device id: made once, kept in private preferences, the same on every later call.
 */
public class CCUid {

    /**
     * Volatile together with the locked second null check, so only one instance is built across
     * threads.
     */
    private static volatile CCUid instance;

    private final String uid;

    private CCUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cc_uid", Context.MODE_PRIVATE);
        String saved = sp.getString("uid", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            // apply writes in the background, and the field already holds the value for this
            // process.
            sp.edit().putString("uid", saved).apply();
        }
        uid = saved;
    }

    public static CCUid getInstance() {
        if (instance == null) {
            synchronized (CCUid.class) {
                if (instance == null) {
                    instance = new CCUid(HApp.getAppContext());
                }
            }
        }
        return instance;
    }

    public String getUid() {
        return uid;
    }
}
