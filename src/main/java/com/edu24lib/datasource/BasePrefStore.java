package com.edu24lib.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.edu24lib.data.JsonMapper;
import com.edu24lib.exception.JsonException;

import zaltenex.com.mobileclass.Edu24App;

/**
 * Base of the preference stores. Objects are kept as JSON strings: readJson and writeJson use
 * getDefaultPrefs, readJsonFromPrefs reads getPrefs.
 */
public abstract class BasePrefStore extends BaseStore {

    protected abstract SharedPreferences getPrefs();

    protected abstract SharedPreferences getDefaultPrefs();

    /**
     * The application context the preference files are opened with.
     */
    protected Context getApp() {
        return Edu24App.getAppContext();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    protected <T> T readJson(String key, Class<T> clazz) throws JsonException {
        return fromJson(getDefaultPrefs().getString(key, null), clazz);
    }

    /**
     * Same as readJson, but reads from getPrefs.
     */
    protected <T> T readJsonFromPrefs(String key, Class<T> clazz) throws JsonException {
        return fromJson(getPrefs().getString(key, null), clazz);
    }

    /**
     * A null value removes the key.
     */
    protected void writeJson(String key, Object value) {
        if (value == null) {
            getDefaultPrefs().edit().remove(key).commit();
        } else {
            getDefaultPrefs().edit().putString(key, JsonMapper.toJson(value)).commit();
        }
    }

    private static <T> T fromJson(String json, Class<T> clazz) throws JsonException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonMapper.fromJson(json, clazz);
    }
}
