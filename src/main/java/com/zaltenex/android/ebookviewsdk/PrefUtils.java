/*
 * Stores and reads per-book reading state in the private "book.xml" SharedPreferences file, with
 * keys prefixed by the resource id. It keeps the chapter index and the position inside the chapter
 * (both default to 0), plus an offsets string kept separately for each font size (defaults to
 * null). Writes use apply(), so they are committed in the background.
 */
package com.zaltenex.android.ebookviewsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    public static int getChapterIndex(Context context, String resourceId) {
        return getPrefs(context).getInt(resourceId + "_chapter_index", 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("book.xml", Context.MODE_PRIVATE);
    }

    public static String getOffsets(Context context, String resourceId, float fontSize) {
        // The float is turned into text in the key, so 16f becomes "id_16.0_offsets"; saved
        // offsets only match when read back with exactly the same font size.
        String key = resourceId + "_" + fontSize + "_offsets";
        return getPrefs(context).getString(key, null);
    }

    public static void saveOffsets(Context context, String resourceId, float fontSize, String offsets) {
        String key = resourceId + "_" + fontSize + "_offsets";
        getPrefs(context).edit().putString(key, offsets).apply();
    }

    public static void saveChapterIndex(Context context, String resourceId, int chapterIndex) {
        String key = resourceId + "_chapter_index";
        getPrefs(context).edit().putInt(key, chapterIndex).apply();
    }

    /**
     * 获取阅读的位置
     */
    public static int getChapterPosition(Context context, String resourceId) {
        return getPrefs(context).getInt(resourceId + "_chapter_position", 0);
    }

    /**
     * 保存阅读的位置
     */
    public static void saveChapterPosition(Context context, String resourceId, int chapterPosition) {
        String key = resourceId + "_chapter_position";
        getPrefs(context).edit().putInt(key, chapterPosition).apply();
    }

}
