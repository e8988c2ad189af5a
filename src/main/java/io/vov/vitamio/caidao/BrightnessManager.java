package io.vov.vitamio.caidao;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen brightness of the player window, on the 0-255 scale of the system setting. Changes apply
 * to the activity's window only; restoreSystemBrightness hands the window back to the system value.
 */
public class BrightnessManager {

    private final Context mContext;

    public BrightnessManager(Context context) {
        mContext = context;
    }

    private Window getWindow() {
        return (mContext instanceof Activity) ? ((Activity) mContext).getWindow() : null;
    }

    /**
     * The brightness the user sees now: the window's own value when set, else the system setting.
     */
    public int getUserBrightness() {
        Window window = getWindow();
        if (window != null) {
            float windowBrightness = window.getAttributes().screenBrightness;
            if (windowBrightness >= 0) {
                return Math.round(windowBrightness * 255);
            }
        }
        return Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets the window brightness; values are kept within 1..255.
     */
    public void setScreenBrightness(float brightness) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (brightness > 255) {
            brightness = 255;
        }
        if (brightness < 1) {
            brightness = 1;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255f;
        window.setAttributes(lp);
    }

    public void restoreSystemBrightness() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }
}
