/*
 * Wraps one shared Gson behind a lazily created singleton and sends every Gson call through
 * GsonInstrumentation instead of calling Gson directly. Most methods catch parse exceptions and
 * return null or false rather than throwing. getArray can first cut its input down to one named
 * array with getJson. mergeJsonData chains jsonToMap and mapToJson.
 */
package com.drasavan.guide.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.openrum.sdk.agent.engine.external.GsonInstrumentation
import java.lang.reflect.Type
import kotlin.LazyThreadSafetyMode

/**
 * Gson工具类
 */
class GsonUtil private constructor() {

    /**
     * Each GsonUtil holds one Gson, so all callers of the singleton share it.
     */
    private val gson: Gson = Gson()

    fun <T> getArray(string: String?, clazz: Class<Array<T>>?): List<T>? {
        return getArray(string, clazz, null)
    }

    /**
     * When key is non-empty, the input is first reduced to the JSON array stored under that key,
     * for example {"a":[1,2]} with key "a" and Array<Int> gives [1, 2]. Any failure gives null,
     * and so does a null array, because the !! throws inside the try.
     */
    fun <T> getArray(string: String?, clazz: Class<Array<T>>?, key: String?): List<T>? {
        var result: List<T>? = null
        try {
            var str = string
            if (!TextUtils.isEmpty(key)) {
                // If the key is absent, getJson yields an empty string. If the JSON can't be
                // parsed, it yields null.
                str = getJson(string, key)
            }
            val objects = GsonInstrumentation.fromJson(gson, str, clazz)
            result = listOf(*objects!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * The type parameter T isn't used. Only the map is serialized.
     */
    fun <T> mapToJson(map: Map<String, String>?): String? {
        return try {
            GsonInstrumentation.toJson(gson, map)
        } catch (e: Exception) {
            null
        }
    }

    fun jsonToMap(json: String?): Map<String, String>? {
        return try {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which
            // is otherwise erased at runtime.
            val type = object : TypeToken<Map<String, String>>() {}.type
            GsonInstrumentation.fromJson<Map<String, String>>(gson, json, type)
        } catch (e: Exception) {
            null
        }

    }

    /**
     * json转换为Map<String,Object>
     */
    fun jsonToMapObject(json: String?): Map<String, Any>? {
        return try {
            // With Any values, Gson's default Object handling turns numbers into Double and nested
            // objects into maps.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            GsonInstrumentation.fromJson<Map<String, Any>>(gson, json, type)
        } catch (e: Exception) {
            null
        }

    }

    fun getJson(json: String?, key: String?): String? {
        return try {
            var jsonStr = ""
            // Input that isn't a JSON object throws here, as does a non-array value under key in
            // the next step. Both end in null.
            val jsonObject = JsonParser().parse(json).asJsonObject
            if (jsonObject.has(key)) {
                jsonStr = jsonObject.getAsJsonArray(key).toString()
            }
            jsonStr
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun toJson(src: Any?): String {
        return GsonInstrumentation.toJson(gson, src)
    }

    /**
     * Later strings overwrite earlier keys, while LinkedHashMap keeps each key's first position.
     * For example, {"a":"1"} then {"a":"2","b":"3"} gives {"a":"2","b":"3"}. If an input isn't a
     * JSON object, jsonToMap returns null and the !! throws out of this method.
     */
    fun mergeJsonData(vararg strs: String): String? {
        val map = LinkedHashMap<String, String>()
        for (s in strs) {
            map.putAll(jsonToMap(s)!!)
        }
        return mapToJson<Any>(map)
    }

    /**
     * 父级json中是否包含key
     */
    fun containsKey(json: String?, key: String?): Boolean {
        // Gives false both when the key is missing and when json isn't a JSON object.
        return try {
            val parser = JsonParser()
            val jsonObject = parser.parse(json).asJsonObject
            jsonObject.has(key)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * 解析后台返回的json数据
     */
    fun <T> parseJsonWithGson(jsonData: String?, type: Class<T>?): T? {
        // A null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(jsonData)) {
            return null
        }
        return try {
            GsonInstrumentation.fromJson<T>(gson, jsonData, type)
        } catch (e: Exception) {
            // The second attempt parses the text as a JsonObject, writes it back as a compact
            // string and deserializes that. It fails unless the text is an object.
            try {
                val jsonObject = JsonParser().parse(jsonData).asJsonObject
                GsonInstrumentation.fromJson<T>(gson, jsonObject.toString(), type)
            } catch (e1: Exception) {
                e1.printStackTrace()
                null
            }

        }

    }

    /**
     * The cast to Type makes overload resolution pick the Type-based fromJson below.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>?): T? = fromJson<T>(json, clazz as Type?)

    /**
     * Gets the given `json` value as an instance of the specified type
     *
     * @param json
     * - the json string to deserialize
     * @param type
     * - the type of the desired object
     * @param <T>
     * - the type of the desired object
     * @return - An object of type T from the json. Null if the json can't be parsed
     */
    fun <T> fromJson(json: String?, type: Type?): T? {
        return try {
            GsonInstrumentation.fromJson(gson, json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    companion object {

        /**
         * Matches text that starts with [ or { and ends with } or ]. Without DOTALL, "." doesn't
         * match line breaks, so multi-line JSON won't match.
         */
        const val PATTERN_VALID_JSON = "^[\\[\\{].*[\\}\\]]$"

        @get:JvmName("instanceValue")
        val instance: GsonUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GsonUtil() }
        @JvmStatic fun getInstance(): GsonUtil = instance
    }

}
