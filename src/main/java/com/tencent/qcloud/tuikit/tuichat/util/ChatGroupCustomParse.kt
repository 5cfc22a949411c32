package com.tencent.qcloud.tuikit.tuichat.util

import org.json.JSONObject

/**
 * A group custom field (e.g. "param1") holds a JSON object of flags such as {"k1":"1"}; this gives
 * its entries as strings. Text that is not such an object gives an empty map.
 */
fun chatGroupCustomParse(value: String): Map<String, String?> {
    return try {
        val json = JSONObject(value)
        json.keys().asSequence().associateWith { if (json.isNull(it)) null else json.get(it).toString() }
    } catch (e: Exception) {
        emptyMap()
    }
}
