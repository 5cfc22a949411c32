/*
 * Reads and writes SharedPreferences in two styles. The static methods open the named file on
 * every call and fall back to a fixed default (empty string, false or 0) when a key is missing.
 * The instance methods work on a single object bound to the share_res_file file, created lazily by
 * getInstances and kept in resPrefer, and take their default from the caller. Writes use apply,
 * except removeValue, which uses commit. The string constants are names that callers pass in.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPerences {

    /**
     * The file that the getInstances object reads and writes.
     */
    public static final String SHAR_RES_FILE = "share_res_file";
    public static final String RES_VERSION = "res_version";
    public static final String DB_VERSION = "db_version";
    public static final String FILE_CHAT_TIP = "file_chat_tip";
    public static final String KEY_CHAT_MENU_TIP = "key_chat_menu_tip";
    public static final String KEY_SERVICE_GUIDE_PAGE_TIP = "key_service_guide_page_tip";
    public static final String KEY_CHAT_SENSITIVEWORDS_TIP = "key_chat_sensitivewords_tip";
    public static final String KEY_MESSAGE_LIST_TIP = "key_message_list_tip";
    public static final String KEY_AUTO_LOAD_ORDER_LIST = "key_auto_load_order_list";  // 是否可以自动加载订单列表
    public static final String KEY_ALILOG_FLAG = "key_alilog_flag";
    public static final String QY_GROUP_ID = "qy_group_id";
    public static final String KEY_QY_FAQ_GROUPID = "key_qiyu_fag_group_id"; // 七鱼问题技能组ID
    public static final String KEY_QY_ROBOT_FLAG = "key_qiyu_robot_flag"; // 七鱼机器人flag
    public static final String KEY_WS_MAA_FLAG = "key_ws_maa_flag"; //web socket
    public static final String KEY_NEW_WITHDRAW_TYPE = "key_new_withdraw_type";
    public static final String SERVICE_MSG_UNREAD_COUNT = "service_msg_unread_count";
    public static final String ENV_CONFIG = "env_config";
    public static final String KEY_ENV_HOST = "ken_env_host";
    public static final String KEY_ENV_HOST_KEY = "ken_env_host_key";
    /**
     * Created on the first getInstances call. Later calls return this same object and ignore the
     * Context they are given.
     */
    private static SharedPerences resPrefer;
    private SharedPreferences refPerences;

    /**
     * Private, so getInstances is the only way to obtain an instance.
     */
    private SharedPerences(Context context) {
        refPerences = context.getSharedPreferences(SHAR_RES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with a different type makes SharedPreferences throw
     * ClassCastException; this holds for every getter here.
     */
    public static String getStringValue(Context context, String shareName, String key) {
        SharedPreferences prefer = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return prefer.getString(key, "");
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a read
     * straight after this returns the new value.
     */
    public static void saveStringValue(Context context, String shareName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareName,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getBooleanValue(Context context, String shareName, String key) {
        SharedPreferences prefer = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return prefer.getBoolean(key, false);
    }

    /**
     * Same read as the three-argument form, except the caller chooses the value returned for a
     * missing key.
     */
    public static boolean getBooleanValue(Context context, String shareName, String key, boolean defaultValue) {
        SharedPreferences prefer = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return prefer.getBoolean(key, defaultValue);
    }

    public static void saveBooleanValue(Context context, String shareName, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static int getIntegerValue(Context context, String shareName, String key) {
        SharedPreferences prefer = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return prefer.getInt(key, 0);
    }

    public static int getIntegerValue(Context context, String shareName, String key,int defaultValue) {
        SharedPreferences prefer = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return prefer.getInt(key, defaultValue);
    }

    public static void saveIntegerValue(Context context, String shareName, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareName,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static long getLongValue(Context context, String shareName, String key) {
        SharedPreferences prefer = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return prefer.getLong(key, 0);
    }

    public static void saveLongValue(Context context, String shareName, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareName,
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The Context is only used on the first call, when the shared object is built.
     */
    public static SharedPerences getInstances(Context context) {
        if (null == resPrefer) {
            resPrefer = new SharedPerences(context);
        }
        return resPrefer;
    }

    public String getValue(String key, String defValue) {
        return refPerences.getString(key, defValue);
    }

    public void saveValue(String key, String value) {
        SharedPreferences.Editor editor = refPerences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void removeValue(String key) {
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // discarded here.
        refPerences.edit().remove(key).commit();
    }

    public boolean getValue(String key, boolean defValue) {
        return refPerences.getBoolean(key, defValue);
    }

    public void saveValue(String key, boolean value) {
        SharedPreferences.Editor editor = refPerences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return refPerences.getBoolean(key, def);
    }

    public int getValue(String key, int defValue) {
        return refPerences.getInt(key, defValue);
    }

    public void saveValue(String key, int value) {
        SharedPreferences.Editor editor = refPerences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * defValue is unboxed for getLong, so passing null throws NullPointerException; the returned
     * Long is therefore never null.
     */
    public Long getLongValue(String key, Long defValue) {
        return refPerences.getLong(key, defValue);
    }

    /**
     * The value is unboxed for putLong, so passing null throws NullPointerException.
     */
    public void saveLongValue(String key, Long value) {
        SharedPreferences.Editor editor = refPerences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

}
