package com.drasavan.guide.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.drasavan.guide.base.core.ApplicationBase
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation

/**
 * @desc 存储文件
 */
object CCSharedPre {

    private const val FILENAME = "cclx"

    private const val MODE = Context.MODE_PRIVATE

    //SharedPreferences默认为空
    private var sharePre: SharedPreferences? = null

    /**
     * Runs on first access to this object, so ApplicationBase must already hold its context by
     * then.
     */
    init {
        sharePre = XMLParseInstrumentation.getSharedPreferences(ApplicationBase.getAppContext(), FILENAME, MODE)
    }

    /**
     * Guards every read and write below, each of which throws NullPointerException when the
     * preferences could not be obtained.
     */
    private fun checkInit() {
        if (sharePre == null) {
            throw NullPointerException("Please call the initialization method init in Application first")
        }
    }

    /**
     * @param key   键
     * @param value 值
     * 保存整数值
     */
    fun saveInt(key: String?, value: Int) {
        checkInit()
        val editor = sharePre!!.edit()
        editor.putInt(key, value)
        // commit writes synchronously on the calling thread. Its success result is ignored, and
        // the same holds for every save below.
        editor.commit()
    }

    /**
     * @param key   键
     * @param value 值
     * 保存字符串值
     */
    fun saveString(key: String?, value: String?) {
        checkInit()
        val editor = sharePre!!.edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * @param key   键
     * @param value 值
     * 保存Long值
     */
    fun saveLong(key: String?, value: Long) {
        checkInit()
        val editor = sharePre!!.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    /**
     * @param key   键
     * @param value 值
     * 保存布尔值
     */
    fun saveBoolean(key: String?, value: Boolean) {
        checkInit()
        val editor = sharePre!!.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * @param key 键
     * 删除某个值
     */
    fun removeKey(key: String?) {
        checkInit()
        val editor = sharePre!!.edit()
        editor.remove(key)
        editor.commit()
    }

    /**
     * @param key 键
     * @return vlaue 是否包含某个值
     */
    operator fun contains(key: String?): Boolean {
        checkInit()
        return sharePre!!.contains(key)
    }

    /**
     * 清空
     */
    fun clear() {
        // Removes every key in the "cclx" file, not only keys written through this object.
        checkInit()
        val editor = sharePre!!.edit()
        editor.clear()
        editor.commit()
    }

    /**
     * @param key   键
     * @param defValue 默认值
     * 获取整数值
     */
    fun getInt(key: String?, defValue: Int): Int {
        checkInit()
        return sharePre!!.getInt(key, defValue)
    }

    /**
     * @param key   键
     * @desc 取值默认-1
     * 获取整数值
     */
    fun getInt(key: String?): Int {
        checkInit()
        return sharePre!!.getInt(key, -1)
    }

    /**
     * @param key   键
     * @desc 取值默认为空
     * 获取字符串值
     */
    fun getString(key: String?): String? {
        checkInit()
        return sharePre!!.getString(key, null)
    }

    /**
     * @param key   键
     * @param defaultstr 默认值
     * 获取字符串值
     */
    fun getString(key: String?, defaultstr: String?): String? {
        checkInit()
        return sharePre!!.getString(key, defaultstr)
    }

    /**
     * @param key   键
     * @desc 取值默认为0
     * 获取Long值
     */
    fun getLong(key: String?): Long {
        checkInit()
        return sharePre!!.getLong(key, 0L)
    }

    /**
     * @param key   键
     * @desc 取值默认为false
     * 获取布尔值
     */
    fun getBoolean(key: String?): Boolean {
        checkInit()
        return sharePre!!.getBoolean(key, false)
    }
}
