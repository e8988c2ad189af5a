/*
 * Stores the chosen storage path as one string under key storage_path in the private preferences
 * file storage_settings; reading gives null if it was never written.
 */
package zaltenex.com.mobileclass.storage.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SPStorage {
    public static String getStoragePath(Context context) {
        String result = null;
        SharedPreferences sp = context.getSharedPreferences("storage_settings", Context.MODE_PRIVATE);
        if (sp != null)
            result = sp.getString("storage_path", null);
        return result;
    }

    public static void setStoragePath(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences("storage_settings", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("storage_path", path);
            // commit writes synchronously, so a read right after sees the new path.
            editor.commit();
        }
    }
}
