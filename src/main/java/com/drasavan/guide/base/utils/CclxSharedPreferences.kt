/*
 * Wraps Android SharedPreferences. One lazily created shared instance reads and writes the file
 * named by SHAR_RES_FILE through the key-only methods. The methods that take a Context and a file
 * name open that named file on every call instead. Each write goes through an editor and ends with
 * commit, which writes synchronously, or apply, which updates memory at once and writes to disk
 * later. The private constructor means callers reach the instance through instance or
 * getInstance().
 */
package com.drasavan.guide.base.utils

import android.content.Context
import android.content.SharedPreferences

import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation

import com.drasavan.guide.base.core.ApplicationBase

/**封装的SharedPreferences工具
 */
class CclxSharedPreferences private constructor(context: android.content.Context) {
    /**
     * The first access builds the single instance under a lock from ApplicationBase's appContext,
     * so appContext must already be set by then.
     */
    companion object {
        /**
         * Without this rename, the property getter and the getInstance() function below would both
         * compile to getInstance on the JVM and clash.
         */
        @get:JvmName("instanceValue")
        val instance: CclxSharedPreferences by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CclxSharedPreferences(ApplicationBase.Companion.appContext) }
        @JvmStatic fun getInstance(): CclxSharedPreferences = instance
    }

    /**
     * This handle is set once in init, and all key-only methods below share it.
     */
    private val preferences: SharedPreferences

    init {
        // The file is opened through XMLParseInstrumentation in MODE_PRIVATE, so only this app can
        // read it.
        preferences = if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, SHAR_RES_FILE, Context.MODE_PRIVATE) else context.getSharedPreferences(SHAR_RES_FILE, Context.MODE_PRIVATE)
    }


    fun saveValue(key: String?, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        // commit blocks until the write finishes and returns a success flag, which is ignored
        // here.
        editor.commit()
    }

    fun saveValue(key: String?, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        // apply returns at once; reads see the new value immediately, while the disk write happens
        // in the background.
        editor.apply()
    }


    /**
     * 获得value的值
     * @param key 键值
     * @return 返回键值对应的值, 无值则返回defVal
     */
    fun getValue(key: String?, defVal: String?): String? {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning defVal.
        return preferences.getString(key, defVal)
    }

    /**
     * 获得value的值
     * @param key 键值
     * @return 返回键值对应的值, 无值则返回defVal
     */
    fun getValue(key: String?, defVal: Boolean): Boolean {
        return preferences.getBoolean(key, defVal)
    }

    /**
     * If no int is stored under the key, defVal is returned.
     */
    fun getValue(key: String?, defVal: Int): Int {
        return preferences.getInt(key, defVal)
    }

    fun saveValue(key: String?, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun saveLongValue(key: String?, value: Long?) {
        val editor = preferences.edit()
        // A null value throws NullPointerException here, before anything is written.
        editor.putLong(key, value!!)
        editor.apply()
    }

    fun getLongValue(key: String?, defVal: Long?): Long {
        // A null defVal throws NullPointerException even when the key exists.
        return preferences.getLong(key, defVal!!)
    }

    /**
     * 获得SharePerferences中对应的Boolean值
     * @param key 键值
     * @param defvalue 默认值
     * @return 返回Boolean值
     */
    fun getBoolean(key: String?, defvalue: Boolean): Boolean {
        // Performs the same lookup as getValue(key, Boolean).
        return preferences.getBoolean(key, defvalue)
    }

    fun removeValue(key: String?) {
        preferences.also {
            // commit makes sure the removal is on disk when this method returns.
            it.edit().remove(key).commit()
        }
    }


    /**
     * 以下可用于不同文件
     */
    fun saveIntegerValue(context: android.content.Context, fileName: String?, key: String?, value: Int) {
        // The file is looked up by fileName on each call, and nothing is kept between calls.
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        //存入数据
        editor.putInt(key, value)
        //提交当前数据
        editor.apply()
    }

    fun saveLongValue(context: android.content.Context, fileName: String?, key: String?, value: Long) {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        //存入数据
        editor.putLong(key, value)
        //提交当前数据
        editor.apply()
    }

    /**
     * A missing key returns 0, which cannot be told apart from a stored 0; the overload with
     * defaultValue avoids this.
     */
    fun getIntegerValue(context: android.content.Context, fileName: String?, key: String?): Int {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        //返回获取的数据
        return sharedPreference.getInt(key, 0)
    }

    /**
     * A missing key returns 0, just as in the int reader.
     */
    fun getLongValue(context: android.content.Context, fileName: String?, key: String?): Long {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        //返回获取的数据
        return sharedPreference.getLong(key, 0)
    }


    fun getIntegerValue(
        context: android.content.Context,
        fileName: String?,
        key: String?,
        defaultValue: Int
    ): Int {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        //返回获取的数据
        return sharedPreference.getInt(key, defaultValue)
    }


    fun saveStringValue(context: android.content.Context, fileName: String?, key: String?, value: String?) {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        //存入数据
        editor.putString(key, value)
        //提交当前数据
        editor.apply()
    }

    /**
     * A missing key gives an empty string, not null.
     */
    fun getStringValue(context: android.content.Context, fileName: String?, key: String?): String? {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        //返回获取的数据
        return sharedPreference.getString(key, "")
    }


    /**
     * A missing key reads as false; the next overload lets the caller choose the default.
     */
    fun getBooleanValue(context: android.content.Context, fileName: String?, key: String?): Boolean {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        return sharedPreference.getBoolean(key, false)
    }

    fun getBooleanValue(
        context: android.content.Context,
        fileName: String?,
        key: String?,
        defaultValue: Boolean
    ): Boolean {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        //返回获取的数据
        return sharedPreference.getBoolean(key, defaultValue)
    }

    fun saveBooleanValue(
        context: android.content.Context,
        fileName: String?,
        key: String?,
        value: Boolean
    ) {
        val sharedPreference =
            if (context is android.content.Context) XMLParseInstrumentation.getSharedPreferences(context, fileName, Context.MODE_PRIVATE) else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // Because apply is used, this returns before the disk write, but a read of the same file
        // name sees the value at once.
        val editor = sharedPreference.edit()
        //存入数据
        editor.putBoolean(key, value)
        //提交当前数据
        editor.apply()
    }

}
