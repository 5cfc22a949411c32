/*
 * Enum singleton around one Gson instance that gives JSON helpers returning null on failure:
 * conversion from a string or any object to a type, serialization with or without an explicit
 * type, and a validity check.
 */
package com.garravex.mobile.action;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;

public enum JsonUtils {
    INSTANCE;
    private Gson gson = null;

    JsonUtils() {
        gson = new Gson();
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(Object data, Type type) {
        if (type == null) {
            return null;
        }
        T object = null;
        try {
            // A String is parsed as JSON text; anything else, such as the map Gson produces for a
            // raw ActionBean's data, is serialized and read back as the target type. Any error
            // gives null.
            if (data instanceof String) {
                object = INSTANCE.gson.fromJson((String) data, type);
            } else {
                object = INSTANCE.gson.fromJson(INSTANCE.gson.toJson(data), type);
            }
        } catch (Exception ignored) {
        }
        return object;
    }

    /**
     * 是否是json数据
     */
    public static boolean isJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            parser.parse(json);
            // The second pass reads one element and then checks that the reader is at
            // END_DOCUMENT, so the text must hold exactly one value; parse errors return false.
            JsonReader reader = new JsonReader(new StringReader(json));
            INSTANCE.gson.getAdapter(JsonElement.class).read(reader);
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (JsonParseException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public static <T> String toJson(T o) {
        String json = null;
        try {
            json = INSTANCE.gson.toJson(o);
        } catch (Exception ignored) {
        }
        return json;
    }

    public Gson getGson() {
        return gson;
    }

    public static <T> String toJson(T o, Type type) {
        String json = null;
        if (type == null) {
            return null;
        }
        try {
            json = INSTANCE.gson.toJson(o, type);
        } catch (Exception ignored) {
        }
        return json;
    }
}
