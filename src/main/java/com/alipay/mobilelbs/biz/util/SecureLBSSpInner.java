/*
 * Persists the last known location in SharedPreferences, in one of two modes fixed per instance at
 * construction. In plain mode, typed values go to one file. In encrypted mode, values go to a
 * second file as strings encrypted through the IEncryptor from MLBSApi. The mode comes from a
 * boolean flag in the second file, which enableEncrypt sets once before moving the plain entries
 * over. saveLocationToSharedPreferences writes through the put methods, while
 * getLocationFromMultiSp and getLocationSpModel read back through the get methods, which decrypt
 * and parse text in encrypted mode.
 */
package com.alipay.mobilelbs.biz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.lbs.MLBSApi;
import com.alipay.mobile.lbs.api.IEncryptor;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

import java.util.Map;

public class SecureLBSSpInner {
    /**
     * Read once in the constructor. Instances built before enableEncrypt runs keep reading and
     * writing the plain file.
     */
    private final boolean mNeedEncrypt;
    private SharedPreferences mSharedPreferences;
    private final IEncryptor mEncryptApi;
    /**
     * The flag under this key is stored as a plain boolean in the encrypted file and does not pass
     * through the encrypt or decrypt methods.
     */
    public static final String LBS_SECURE_KEY = "mobilecommon_lbs_secure_sp_key";
    private static final String LBS_SECURE_PUSH_SHAREPREFERENCE = "mobilecommon_lbs_secure_sp";
    private static final String LBS_PUSH_SHAREPREFERENCE = "mobilecommon_lbs_lastknownlocation";

    private static final String TAG = "SecureLBSUtil";



    public SecureLBSSpInner() {
        this(LauncherApplicationAgent.getInstance().getApplicationContext());
    }

    public SecureLBSSpInner(Context context) {
        mNeedEncrypt = isNeedEncrypt(context);
        mEncryptApi = MLBSApi.API.api().getEncryptApi();
        // Plain and encrypted values go to different files, so a reader in one mode does not meet
        // values written in the other.
        String spName = mNeedEncrypt ? LBS_SECURE_PUSH_SHAREPREFERENCE : LBS_PUSH_SHAREPREFERENCE;
        // MODE_MULTI_PROCESS together with MODE_PRIVATE is used here and in every other lookup of
        // these two files.
        mSharedPreferences = !(context instanceof Context) ? context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, spName, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    public static boolean isNeedEncrypt(Context context) {
        final SharedPreferences sharedPreferences = !(context instanceof Context) ? context.getSharedPreferences(LBS_SECURE_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, LBS_SECURE_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        // Defaults to false, so where enableEncrypt has not run, instances use the plain file.
        boolean needEncrypt = sharedPreferences.getBoolean(LBS_SECURE_KEY, false);
        return needEncrypt;
    }

    /**
     * tag: 是否需要加密
     *  过程：将非加密的sp 转移到加密的sp中
     *
     * @param context
     */
    public static void enableEncrypt(Context context) {
        SharedPreferences secureSharedPreferences = !(context instanceof Context) ? context.getSharedPreferences(LBS_SECURE_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, LBS_SECURE_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        boolean needEncrypt = secureSharedPreferences.getBoolean(LBS_SECURE_KEY, false);
        // Already enabled: returning early keeps the migration from running twice and from
        // clearing the plain file again.
        if (needEncrypt) {
            return;
        }
        SharedPreferences.Editor editor = secureSharedPreferences.edit();
        editor.putBoolean(LBS_SECURE_KEY, true);
        // The flag is committed before the SecureLBSSpInner below is built, so that instance reads
        // true and writes encrypted values into the secure file.
        editor.commit();

        SharedPreferences noSecuresharedPreferences = !(context instanceof Context) ? context.getSharedPreferences(LBS_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, LBS_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        Map<String, ?> allValue = noSecuresharedPreferences.getAll();
        if (allValue != null) {
            SecureLBSSpInner secureLBSUtil = new SecureLBSSpInner(context);
            SharedPreferences.Editor secureEditor = secureLBSUtil.getEditor();
            // Only String, Long and Boolean values are copied. Entries of other types, such as int
            // or float, are lost when the plain file is cleared below.
            for (String oneKey : allValue.keySet()) {
                Object value = allValue.get(oneKey);
                if (value instanceof String) {
                    secureLBSUtil.putString(secureEditor, oneKey, (String) value);
                } else if (value instanceof Long) {
                    secureLBSUtil.putLong(secureEditor, oneKey, (Long) value);
                } else if (value instanceof Boolean) {
                    secureLBSUtil.putBoolean(secureEditor, oneKey, (Boolean) value);
                }

            }
            // apply makes the migrated values visible in memory at once and writes them to disk in
            // the background. The plain file is then cleared with a synchronous commit.
            secureEditor.apply();
            noSecuresharedPreferences.edit().clear().commit();
        }
    }

    public LBSLocation getLocationFromMultiSp() {
        String accuracy = this.getString("lastKnowLocationAccuracy", "");
        String latitude = this.getString("lastKnowLocationLatitude", "");
        String longitude = this.getString("lastKnowLocationLongitude", "");
        long localTime = this.getLong("lastKnowLocationLocalTime", 0);
        long locationTime = this.getLong("lastKnowLocationLocationTime", 0);

        LoggerFactory.getTraceLogger().info(TAG, "getLocationFromMultiSp,lat=" + latitude + ",lon=" + longitude + ",accuracy=" + accuracy);
        // Latitude and longitude must both be non-empty, while a missing accuracy is allowed and
        // becomes 0. Example: lat "30.5", lon "114.3" and accuracy "" give a location with
        // accuracy 0 and the two stored times.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            try {
                float acc = 0;
                if (!TextUtils.isEmpty(accuracy)) {
                    acc = Float.parseFloat(accuracy);
                }
                LBSLocation location = new LBSLocation();
                location.setAccuracy(acc);
                location.setLatitude(Double.parseDouble(latitude));
                location.setLongitude(Double.parseDouble(longitude));
                location.setLocalTime(localTime);
                location.setLocationtime(locationTime);
                return location;
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "numberFormatException");
            }

        }
        return null;

    }

    /**
     * Unlike getLocationFromMultiSp, this returns the raw strings with no parsing or checks.
     * Missing fields come back as empty strings and times as 0, and the model itself is never
     * null.
     */
    public LBSCommonUtil.LocationSpModel getLocationSpModel() {
        String accuracy = this.getString("lastKnowLocationAccuracy", "");
        String latitude = this.getString("lastKnowLocationLatitude", "");
        String longitude = this.getString("lastKnowLocationLongitude", "");
        long localTime = this.getLong("lastKnowLocationLocalTime", 0);
        long locationTime = this.getLong("lastKnowLocationLocationTime", 0);
        LoggerFactory.getTraceLogger().info(TAG, "lat=" + latitude + ",lon=" + longitude + ",accuracy=" + accuracy + ", localTime=" + localTime + ",locationTime=" + locationTime);
        LBSCommonUtil.LocationSpModel locationSpModel = new LBSCommonUtil.LocationSpModel();
        locationSpModel.latitude = latitude;
        locationSpModel.longitude = longitude;
        locationSpModel.accuracy = accuracy;
        locationSpModel.localTime = localTime;
        locationSpModel.locationTime = locationTime;

        return locationSpModel;
    }

    /**
     * The five basic fields are written on every call with a non-null location; the details only
     * when saveDetail is true. Doubles and the float accuracy are stored as String.valueOf text so
     * getLocationFromMultiSp can parse them back.
     */
    public void saveLocationToSharedPreferences(LBSLocation location, boolean saveDetail, String from) {
        if (null == location) {
            return;
        }

        LoggerFactory.getTraceLogger().info(TAG, "saveLocationToSharedPreferences start, from=" + from);

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        putString(editor, "lastKnowLocationAccuracy", String.valueOf(location.getAccuracy()));
        putString(editor, "lastKnowLocationLatitude", String.valueOf(location.getLatitude()));
        putString(editor, "lastKnowLocationLongitude", String.valueOf(location.getLongitude()));
        putLong(editor, "lastKnowLocationLocalTime", location.getLocalTime());
        putLong(editor, "lastKnowLocationLocationTime", location.getLocationtime());
        if (saveDetail) {
            // Country, country code and city are written only when non-empty, so an older value
            // stays in place. Province is always rewritten, as empty text when missing, which
            // clears a stale one.
            if (!TextUtils.isEmpty(location.getCountry())) {
                putString(editor, "lastKnowLocationCountry", location.getCountry());
            }
            if (null != location.getReGeocodeResult()) {
                if (!TextUtils.isEmpty(location.getReGeocodeResult().getCountryCode())) {
                    putString(editor, "lastKnowLocationCountry_code", location.getReGeocodeResult().getCountryCode());
                }
                if (TextUtils.isEmpty(location.getReGeocodeResult().getProvince())) {
                    this.putString(editor, "lastKnowLocationProvince", "");
                } else {
                    putString(editor, "lastKnowLocationProvince", location.getReGeocodeResult().getProvince());
                }
                // Written whenever a reverse geocode result is present, independent of the text
                // fields above.
                putBoolean(editor, "lastKnowLocation_mainland", location.getReGeocodeResult().isChineseMainLand());
            }
            if (!TextUtils.isEmpty(location.getCityAdcode())) {
                putString(editor, "lastKnowLocationCity", location.getCityAdcode());
            }
        }
        // apply, not commit: the values reach disk asynchronously after this method returns.
        editor.apply();

        LoggerFactory.getTraceLogger().info(TAG, "saveLocationToSharedPreferences end from=" + from);

    }


    /**
     * Returns the encrypted-mode file, the one holding the flag, whatever mode an instance is in.
     */
    public static SharedPreferences getSp(Context context) {
        final SharedPreferences sharedPreferences = !(context instanceof Context) ? context.getSharedPreferences(LBS_SECURE_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, LBS_SECURE_PUSH_SHAREPREFERENCE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);

        return sharedPreferences;
    }

    public String getString(String key, String defaultValue) {
        if (!mNeedEncrypt) {
            return mSharedPreferences.getString(key, defaultValue);
        }
        // In encrypted mode the value is a string, so contains is checked first; an absent key
        // gives defaultValue instead of decrypting empty text.
        if (mSharedPreferences.contains(key)) {
            String encyptValue = mSharedPreferences.getString(key, "");
            return mEncryptApi.decrypt(encyptValue);
        }
        return defaultValue;
    }

    /**
     * In encrypted mode a long is stored as encrypted decimal text. Text that does not parse gives
     * defaultValue.
     */
    public long getLong(String key, long defaultValue) {
        if (!mNeedEncrypt) {
            return mSharedPreferences.getLong(key, defaultValue);
        }
        if (mSharedPreferences.contains(key)) {
            String encyptValue = mSharedPreferences.getString(key, "");
            String decryptedValue = mEncryptApi.decrypt(encyptValue);
            try {
                long value = Long.parseLong(decryptedValue);
                return value;
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Edits go to the file this instance was built for. Values should be added through the put
     * methods below so they match this instance's mode.
     */
    public SharedPreferences.Editor getEditor() {
        return mSharedPreferences.edit();
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        if (!mNeedEncrypt) {
            return mSharedPreferences.getBoolean(key, defaultValue);
        }
        if (mSharedPreferences.contains(key)) {
            String encyptValue = mSharedPreferences.getString(key, "");
            String decryptedValue = mEncryptApi.decrypt(encyptValue);
            try {
                // parseBoolean does not throw. Any text other than "true", ignoring case, gives
                // false rather than defaultValue.
                boolean value = Boolean.parseBoolean(decryptedValue);
                return value;
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public void putString(SharedPreferences.Editor edit, String key, String value) {
        if (!mNeedEncrypt) {
            edit.putString(key, value);
            return;
        }
        // In encrypted mode every value is stored as a string, the encryption of the given text.
        edit.putString(key, mEncryptApi.encrypt(value));
    }

    public void putLong(SharedPreferences.Editor edit, String key, long value) {
        if (!mNeedEncrypt) {
            edit.putLong(key, value);
            return;
        }
        // Example: 1500 is stored as the encryption of the text "1500"; getLong decrypts it and
        // parses it back to 1500.
        edit.putString(key, mEncryptApi.encrypt(Long.toString(value)));
    }

    public void putBoolean(SharedPreferences.Editor editor, String key, boolean bl) {
        if (!mNeedEncrypt) {
            editor.putBoolean(key, bl);
            return;
        }
        // Stored as the encryption of "true" or "false", which getBoolean decrypts and parses
        // back.
        editor.putString(key, mEncryptApi.encrypt(Boolean.toString(bl)));
    }
}
