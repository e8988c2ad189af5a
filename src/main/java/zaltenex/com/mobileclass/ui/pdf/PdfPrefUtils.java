/*
 * Remembers a display index per PDF URL in the private "pdf_read" preferences, under the URL plus
 * "_display_index", and returns 0 when nothing is saved.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;
import android.content.SharedPreferences;

public class PdfPrefUtils {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pdf_read", Context.MODE_PRIVATE);
    }

    public static int getDisplayIndex(Context context, String url) {
        return getPrefs(context).getInt(url + "_display_index", 0);
    }

    public static void setDisplayIndex(Context context, String url, int index) {
        getPrefs(context).edit().putInt(url + "_display_index", index).apply();
    }
}
