/*
 * Wraps Android SharedPreferences. Each call opens the named file in MODE_PRIVATE through the
 * context from HApp.getAppContext() and reads or edits one or more keys. Writes store Booleans as
 * booleans and any other value as its toString() text. They commit synchronously, except
 * setPreferenceApply. Typed reads fall back from the typed getter to parsing that text, so a
 * number written by setPreference can be read back as a number. String sets handed to callers are
 * fresh copies.
 */
package com.cyverix.devkit.storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation
import com.cyverix.devkit.HApp

public object SharedPreferenceUtils {

    public fun <T> getPreference(pName: String?, key: String?, cls: Class<T>): T? {
        // Maps a class to a zero-like default of that type and delegates to the default-value
        // overload. String gives "", and the primitive Long, Int, Float and Boolean classes give
        // 0L, 0, 0F and false. Any other class returns null without reading.
        return when (cls) {
            String::class.java -> {
                getPreference(pName, key, "") as T
            }

            Long::class.javaPrimitiveType -> {
                getPreference(pName, key, 0L) as T
            }

            Int::class.javaPrimitiveType -> {
                getPreference(pName, key, 0) as T
            }

            Float::class.javaPrimitiveType -> {
                getPreference(pName, key, 0F) as T
            }

            Boolean::class.javaPrimitiveType -> {
                getPreference(pName, key, false) as T
            }

            else -> {
                null
            }
        }
    }

    /**
     * @param defaultValue 默认值
     */
    public fun <T> getPreference(pName: String?, key: String?, defaultValue: T): T? {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        // When no SharedPreferences is obtained the result is null, while an absent key yields the
        // default, so callers can tell the two apart.
        if (sp != null) {
            if (sp.contains(key)) {
                if (defaultValue is String || defaultValue is Long || defaultValue is Int || defaultValue is Float) {
                    val res = getValue(sp, pName, key, defaultValue)
                    return res
                } else if (defaultValue is Boolean) {
                    var result = defaultValue
                    try {
                        result = sp.getBoolean(key, (defaultValue)) as T
                    } catch (e: Exception) {
                    }
                    return result
                }

            }
            // Reached for an absent key, and for a present key whose default is of another type,
            // such as Double.
            return defaultValue
        }
        return null

    }

    public fun <T> setPreference(pName: String?, key: String?, value: T) {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        val editor = sp?.edit()
        // Anything other than Boolean becomes text, so setPreference(p, "n", 7) stores "7" and a
        // null value stores "null".
        if (value is Boolean) {
            editor?.putBoolean(key, value)
        } else {
            editor?.putString(key, value.toString())
        }
        // commit() writes to disk before returning. setPreferenceApply below differs only in using
        // apply(), which updates memory at once and writes in the background.
        editor?.commit()

    }

    public fun <T> setPreferenceApply(pName: String?, key: String?, value: T) {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        val editor = sp?.edit()
        if (value is Boolean) {
            editor?.putBoolean(key, value)
        } else {
            editor?.putString(key, value.toString())
        }
        editor?.apply()
    }

    public fun removePreference(pName: String?, key: String?) {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        val editor = sp?.edit()
        // Removes one key; an absent key leaves the file unchanged.
        editor?.remove(key)
        editor?.commit()

    }

    public fun getAll(pName: String?): Set<String>? {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        // Returns a separate copy of the key names, or null when no SharedPreferences is obtained.
        return getValue(sp?.all?.keys)
    }

    public fun getPreference(pName: String?, key: String?): Set<String>? {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        // Null when the key is absent; otherwise a copy of the stored set.
        return getValue(sp?.getStringSet(key, null))
    }

    public fun setPreference(pName: String?, key: String?, set: Set<String?>?) {
        // A non-empty set is copied into a new HashSet before storing, so the stored set is not
        // the caller's instance. A null or empty set is passed through as given.
        if (set?.isNotEmpty() == true) {
            val result: MutableSet<String?> = HashSet()
            for (v in set) {
                result.add(v)
            }
            val appContext = HApp.getAppContext()
            val sp: SharedPreferences? =
                if (appContext is Context) {
                    XMLParseInstrumentation.getSharedPreferences(
                        appContext,
                        pName,
                        Context.MODE_PRIVATE
                    )
                } else {
                    appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
                }
            val editor = sp?.edit()
            editor?.putStringSet(key, result)
            editor?.commit()

        } else {
            val appContext = HApp.getAppContext()
            val sp: SharedPreferences? = if (appContext is Context) {
                XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
            } else {
                appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
            }
            val editor = sp?.edit()
            editor?.putStringSet(key, set)
            editor?.commit()
        }
    }

    public fun clearDates(pName: String?) {
        val appContext = HApp.getAppContext()
        val sp: SharedPreferences? = if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        }
        // Removes every key in the file, not only those written through this object.
        sp?.edit()?.clear()?.commit()
    }


    /******************删除指定元素*****************/
    public fun removedates(pName: String?, removeTimes: ArrayList<String?>) {
        val appContext = HApp.getAppContext()
        (if (appContext is Context) {
            XMLParseInstrumentation.getSharedPreferences(appContext, pName, Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(pName, Context.MODE_PRIVATE)
        })?.run {
           edit()?.run {
               for (i in 0 until removeTimes.size){

                   remove(removeTimes[i])
               }
               commit()
           }
        }
    }

    private fun <T> getValue(sp: SharedPreferences, pName: String?, key: String?, defaultValue: T): T? {
        var value: Any? = null;
        try {
            value = when (defaultValue) {
                is String -> {
                    sp.getString(key, defaultValue)
                }
                is Long -> {
                    sp.getLong(key, defaultValue)
                }
                is Int -> {
                    sp.getInt(key, defaultValue)
                }
                is Float -> {
                    sp.getFloat(key, defaultValue)
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            // When the stored type does not match the default's type, the key is read as a string
            // instead, with the default's text as fallback, and parsed to the default's type.
            val text = sp.getString(key, defaultValue.toString())
            // Example: setPreference wrote "7", and reading with default 0 makes getInt throw. The
            // string "7" is then parsed to 7, while the text "7.5" parses to null. A stored
            // boolean makes getString throw as well, and that exception leaves this method.
            value = when (defaultValue) {
                is Long -> text?.toLongOrNull()
                is Int -> text?.toIntOrNull()
                is Float -> text?.toFloatOrNull()
                else -> text
            }
        }

        // A null from either path, such as an unparsable string, becomes the default.
        return (value ?: defaultValue) as T?

    }

    private fun getValue(set: Set<String>?): Set<String>? {
        if (set != null) {
            val result: MutableSet<String> = HashSet()
            for (v in set) {
                // Every element, empty or not, is copied, so the result is a new HashSet the
                // caller may change freely.
                if (!TextUtils.isEmpty(v)) result.add(v) else {

                    result.add(v)
                }
            }
            return result
        }
        return null
    }
}
