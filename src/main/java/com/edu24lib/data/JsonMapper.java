/*
 * Serialises objects and parses JSON through one Gson, turning Gson's parse errors into the
 * checked JsonException.
 */
package com.edu24lib.data;

import com.edu24lib.exception.JsonException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Converts objects to and from JSON with one shared Gson.
 */
public class JsonMapper {
    /**
     * Gson instances are thread-safe, so one static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws JsonException {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }
}
