package zaltenex.com.mobileclass.utils;

import android.util.Log;

import retrofit.RestAdapter;

/**
 * Sends Retrofit's request and response log to logcat. Long lines are split, because logcat cuts
 * a single entry at about 4000 characters.
 */
public class RetrofitLog implements RestAdapter.Log {

    private static final String TAG = "Retrofit";

    private static final int MAX_LENGTH = 4000;

    @Override
    public void log(String message) {
        for (int start = 0; start < message.length(); start += MAX_LENGTH) {
            Log.d(TAG, message.substring(start, Math.min(message.length(), start + MAX_LENGTH)));
        }
    }
}
